/*
 * Hides the soft keyboard when a touch starts on the watched view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final OrderDetailPresenter host;

    TouchHideKeyboardListener(OrderDetailPresenter orderDetailPresenter) {
        this.host = orderDetailPresenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PhoneUtils.hideKeyboard(v, host.activity, true);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
