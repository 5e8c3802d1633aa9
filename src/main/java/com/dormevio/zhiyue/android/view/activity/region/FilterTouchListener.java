/*
 * Touch handler that hides the activity's filter popup on any touch and returns true, which
 * consumes the event so the touched view's own handling does not run.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener implements View.OnTouchListener {

    final SecondGoodsListActivity activity;

    FilterTouchListener(SecondGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterPopup.hide();
        return true;
    }
}
