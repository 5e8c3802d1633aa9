/*
 * Tracks whether the user's finger is on the banner pager by setting the fragment's isTouching
 * flag. The auto-scroll task reads this flag to skip advancing.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final ServiceProviderFragment.HeaderHolder holder;

    ScrollTouchListener(ServiceProviderFragment.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.fragment.isTouching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            holder.fragment.isTouching = false;
        }
        // Returning false leaves the event unconsumed, so the pager still scrolls normally. Move
        // events leave the flag unchanged.
        return false;
    }
}
