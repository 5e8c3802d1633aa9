/*
 * Treats a short press on the grab GIF as a tap and opens the grab screen for it, by measuring the
 * time between finger down and finger up.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

class GrabGifTouchListener implements View.OnTouchListener {
    final GrabEntryLayoutListener layoutListener;
    /**
     * Time of the last ACTION_DOWN in milliseconds; it starts at 0, so an up with no prior down
     * yields a huge interval and opens nothing.
     */
    long touchDown = 0;

    GrabGifTouchListener(GrabEntryLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                long touchUp = System.currentTimeMillis();
                long time = touchUp - touchDown;
                // For example, down at 1000 ms and up at 1150 ms gives 150, under the 200 ms
                // limit, so the screen opens; a 250 ms hold does not.
                if (time < 200) {// 点击事件
                    GrabActivity.start(layoutListener.controller.getActivity(), null, null, false);
                }
                break;

            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent, and through
        // it the click listener, still receives it.
        return false;
    }
 }
