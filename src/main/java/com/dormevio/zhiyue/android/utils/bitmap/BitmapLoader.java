package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Releases the images a screen's views hold when the screen goes away.
 */
public class BitmapLoader {

    /** Clears the image of every ImageView under the view; a null view is left alone. */
    public static void recycleViews(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViews(group.getChildAt(i));
            }
        }
    }
}
