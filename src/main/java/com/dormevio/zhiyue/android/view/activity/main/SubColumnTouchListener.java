/*
 * Keeps tag-strip drags away from the side menu by switching the controller's menu swipe off on
 * press and move, and back on for any other action.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger drags the tag strip the side menu must not take the drag as a swipe; when it
 * lifts, the menu swipe comes back in sliding-menu mode.
 */
class SubColumnTouchListener implements View.OnTouchListener {

    final MainActivityController controller;

    SubColumnTouchListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                controller.disableMenuSwipe();
                break;
            // Up, cancel and every other action land here; outside sliding-menu mode the swipe
            // stays off.
            default:
                if (controller.getController().isSlidingMenuMode()) {
                    controller.enableMenuSwipe();
                }
                break;
        }
        // Returning false leaves the event to the strip, so it still scrolls.
        return false;
    }
}
