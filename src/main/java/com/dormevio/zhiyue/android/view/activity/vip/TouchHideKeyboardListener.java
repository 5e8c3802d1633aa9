/*
 * On each touch-down in a view, toggles the soft keyboard for it with the flag true, using the
 * application context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final PhoneLoginController owner;

    TouchHideKeyboardListener(PhoneLoginController parent) {
        this.owner = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)// 单击编辑框
        {
            PhoneUtils.toggleSoftInput(v,
                    owner.activity.getApplicationContext(), true);
        }

        // Returning false lets the touch continue to the view's own handling, so it still takes
        // focus and the cursor.
        return false;
    }
}
