/*
 * Hides the soft keyboard when a press starts on the view it is attached to. It returns false, so
 * the view and its other handlers still receive the whole touch sequence.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final OrderProductPlaceConfirmActivity activity;

    HideKeyboardTouchListener(
            OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            // Only ACTION_DOWN triggers the hide; move and up events pass through untouched.
            case MotionEvent.ACTION_DOWN:
                PhoneUtils.hideSoftInput(
                        v, activity.getApplicationContext(), true);
                break;
        }
        return false;
    }
}
