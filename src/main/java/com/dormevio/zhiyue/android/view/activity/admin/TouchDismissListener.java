/*
 * Turns reply mode off on the preview activity at the start of any touch on the view it is
 * attached to.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件对应的回调
 *
 */
class TouchDismissListener implements View.OnTouchListener {

    final TougaoPreviewActivity activity;

    TouchDismissListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setReplyMode(false);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }

}
