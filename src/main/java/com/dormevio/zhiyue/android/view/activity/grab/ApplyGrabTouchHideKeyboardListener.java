/*
 * Hides the soft keyboard on any touch of the attached view and returns false, so the event is not
 * consumed and other handlers still receive it.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class ApplyGrabTouchHideKeyboardListener implements View.OnTouchListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabTouchHideKeyboardListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PhoneUtils.hideSoftInput(v, this.applyActivity, true);
        return false;
    }
}
