/*
 * Keeps a grid at full height inside another scrolling view by always measuring its height without
 * a limit.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid placed inside another scrolling view: it is as tall as all its rows and does not scroll
 * itself.
 */
public class GridViewForEmbed extends GridView {

    public GridViewForEmbed(Context context) {
        super(context);
    }

    public GridViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. With AT_MOST,
        // GridView measures every row and reports their full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
