/*
 * The other three methods are other names for resolveResId.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves a resource id through the context's theme: a theme attribute gives the resource the
 * theme sets for it, and any other id is returned as it is.
 */
public class DrawableUtils {

    public static int resolveResId(Context context, int resId) {
        TypedValue value = new TypedValue();
        // Passing true follows references to the final resource. An attribute that holds a plain
        // value, such as a literal colour, leaves resourceId at 0, so the id passed in comes back
        // unchanged.
        if (context.getTheme().resolveAttribute(resId, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return resId;
    }

    public static int resolveDrawable(Context context, int resId) {
        return resolveResId(context, resId);
    }

    public static int resolveResource(Context context, int resId) {
        return resolveResId(context, resId);
    }

    public static int getDrawableRes(Context context, int resId) {
        return resolveResId(context, resId);
    }
}
