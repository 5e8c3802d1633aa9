/*
 * A ViewPager that, on each touch event, asks a given ancestor not to intercept the gesture until
 * it ends. Without that view it behaves as a plain ViewPager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A pager inside a scrolling list: while it is touched, the list is asked not to take the touch.
 */
public class UninterceptableViewPager extends ViewPager {

    /**
     * This is the ancestor that is asked. It is null until setRequestEventView, and then nothing
     * is asked.
     */
    private ViewGroup requestEventView;

    public UninterceptableViewPager(Context context) {
        super(context);
    }

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestEventView(ViewGroup requestEventView) {
        this.requestEventView = requestEventView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (requestEventView != null) {
            int action = ev.getAction();
            // Interception is blocked on DOWN and MOVE and allowed again on UP or CANCEL. For
            // example, a horizontal swipe stays with the pager, and the list takes touches again
            // after the finger lifts.
            requestEventView.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        // The parent request comes before normal dispatch, so it is in place while this event is
        // handled.
        return super.dispatchTouchEvent(ev);
    }
}
