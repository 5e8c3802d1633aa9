/*
 * Runs PhoneUtils.handleTouchDown on touch-down in the product edit screen and lets the touch
 * continue to the view's normal handling.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class ProductEditTouchListener implements View.OnTouchListener {
    ProductEditTouchListener(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProductEditFragment fragment;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is acted on, so moves and lifts within the same gesture do not repeat
        // the call.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PhoneUtils.handleTouchDown(v, fragment.getContext(), true);
        }
        // Returning false leaves the event unconsumed, so clicks and focus on the view still work.
        return false;
    }
}
