/*
 * Switches the window's soft input mode when the watched view gains or loses focus: pan while
 * focused, resize otherwise. Both modes keep the state-hidden flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements android.view.View.OnFocusChangeListener {
    final ArticleForumActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Pan shifts the window to keep the focused view visible instead of resizing the layout.
        // Once focus leaves, resize mode is restored.
        if (hasFocus)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        else
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    SoftInputFocusListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
