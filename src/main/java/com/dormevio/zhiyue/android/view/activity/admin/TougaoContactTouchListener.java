/*
 * Hides the keyboard as soon as a touch starts on the view it is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

class TougaoContactTouchListener implements View.OnTouchListener {
    TougaoContactTouchListener(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            PhoneUtils.hideKeyboard(v, activity.getApplicationContext(), true);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

    final TougaoContactEditActivity activity;
}
