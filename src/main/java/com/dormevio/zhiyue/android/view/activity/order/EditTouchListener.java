/*
 * Touch listener for the order edit screen that hides the soft keyboard when a press starts on the
 * attached view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class EditTouchListener implements View.OnTouchListener {
    private final OrderDetailEditActivity activity;

    EditTouchListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PhoneUtils.hideSoftInput(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view still receives its normal click
        // and focus handling.
        return false;
    }
}
