/*
 * All five methods end in dip2px; the other four are other names for it.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Converts dp to pixels on the device's screen, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds, e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23
        // pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpIntToPx(Context context, int dp) {
        return dip2px(context, dp);
    }
}
