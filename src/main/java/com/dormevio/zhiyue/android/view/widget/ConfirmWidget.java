/*
 * A TextView whose whole surface confirms: setConfirmListener installs the listener as the view's
 * click listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A confirm bar: one tappable line that tells its listener.
 */
public class ConfirmWidget extends TextView {

    /** Told when the bar is tapped. */
    public interface ConfirmListener extends View.OnClickListener {
    }

    public ConfirmWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the view's previous click listener.
     */
    public void setConfirmListener(ConfirmListener listener) {
        setOnClickListener(listener);
    }
}
