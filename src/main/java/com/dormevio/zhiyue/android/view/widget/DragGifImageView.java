/*
 * Moves itself vertically by the finger's travel, using translationY without changing layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image the user can drag up and down over the page.
 */
public class DragGifImageView extends ImageView {

    float lastY;

    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw screen Y is used because it does not shift as the view moves, unlike the
                // view-relative Y.
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's travel since the last event, so going from raw Y 300 to 320
                // moves the view down 20 px.
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Always returns true so that the move events of the gesture keep arriving.
        return true;
    }
}
