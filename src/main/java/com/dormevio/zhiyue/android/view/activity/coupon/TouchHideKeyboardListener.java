/*
 * Hides the soft keyboard when a touch starts on the attached view.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final CouponDetailEditActivity activity;

    TouchHideKeyboardListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is acted on, so each gesture triggers one hide request.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            PhoneUtils.hideSoftInput(view, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
