/*
 * Detects the soft keyboard from layout changes and scrolls the login controller's two scroll
 * views to match, keeping the controller's shared keyboardShown flag in step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhoneLoginController parent;
    final View rootView;
    final int baseScrollY;
    final int bottomScrollY;

    KeyboardLayoutListener(PhoneLoginController parent, View rootView,
                                  int baseScrollY, int bottomScrollY) {
        this.parent = parent;
        this.rootView = rootView;
        this.baseScrollY = baseScrollY;
        this.bottomScrollY = bottomScrollY;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleRootHeight = (r.bottom - r.top);
        int rootHeight = rootView.getHeight();
        int heightDiff = rootHeight - visibleRootHeight;
        boolean isKeyboardShow = false;
        // The keyboard counts as shown when under 80% of the root view is visible, e.g. 1000 of
        // 1920 pixels gives about 0.52; a zero root height yields NaN or infinity, which counts as
        // hidden.
        if ((double) visibleRootHeight / rootHeight < 0.8)
            isKeyboardShow = true;

        // Global layout fires on many passes, so scrolling only happens when the shown state
        // flips.
        if (isKeyboardShow != parent.keyboardShown) {
            // 键盘显隐状态发生变化
            if (isKeyboardShow) {
                // 移动布局
                int scrollY = baseScrollY - visibleRootHeight;
                // E.g. baseScrollY 1200 with 1000 visible pixels scrolls the editor by 200; a
                // result of zero or less leaves it in place.
                if (scrollY > 0) {
                    parent.editScrollView.scrollTo(0, scrollY);// 手机键盘输入编辑框向上移动
                }
                parent.loginScrollView.scrollTo(0,
                        bottomScrollY);// 开始登陆和文案向上移动
            } else {
                parent.editScrollView.scrollTo(0, 0);// 手机键盘输入编辑框向下移动
                parent.loginScrollView.scrollTo(0, 0);// 开始登陆和文案向下移动
            }

        }
        parent.keyboardShown = isKeyboardShow;
    }
}
