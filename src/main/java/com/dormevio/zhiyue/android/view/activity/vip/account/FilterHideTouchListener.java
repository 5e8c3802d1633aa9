/*
 * Hides the filter panel it is attached to on any touch and consumes the event.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

class FilterHideTouchListener implements View.OnTouchListener {

    final DealDetailFilterClickListener clickListener;

    FilterHideTouchListener(DealDetailFilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setVisibility(View.GONE);
        // Returning true keeps the touch from reaching the view's own handling.
        return true;
    }

}
