/*
 * Adds a swipe-right-to-close gesture to FrameActivity screens. onCreate calls the subclass hook
 * onCreateActivity, and initSlideBack, also reached through initTitleBar, creates the gesture
 * detector. Until that detector exists, dispatchTouchEvent passes every event straight down.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Base of the screens a swipe to the right closes: subclasses build themselves in
 * onCreateActivity and turn the swipe on with initSlideBack.
 */
public class ZhiyueSlideActivity extends FrameActivity {

    private GestureDetector slideBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    protected void onCreateActivity(Bundle savedInstanceState) {
    }

    /** The screen draws its own title bar; with it the swipe to close is on. */
    protected void initTitleBar() {
        initSlideBack();
    }

    protected void initSlideBack() {
        slideBack = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // The swipe must go right and move more than twice as far sideways as up or down.
                // From (100,200) to (400,260) it is 300 against 120 and closes the screen, while a
                // leftward swipe gives a negative distance and never does.
                if (down != null && up.getX() - down.getX() > Math.abs(up.getY() - down.getY()) * 2) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An event the detector reports as handled is not dispatched to the views; any other event
        // goes down as usual.
        return slideBack != null && slideBack.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }
}
