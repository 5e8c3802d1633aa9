/*
 * Computes the item size for a two-column navigation grid. It compares the screen width in pixels
 * with the application's content height. A wide screen gets items sized purely from width. A tall
 * screen gets items shrunk so that three rows, their spacing, padding and the banner fit in the
 * content height. The resulting width, plus an optional offset, becomes the ItemSize value.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.grid;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.navigation.layout.model.ItemSize;

public class GridSizeCalculator {

    private final Resources resources;
    private final ZhiyueApplication zhiyueApplication;

    private GridSizeCalculator(Context context) {
        resources = context.getResources();
        zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    public static ItemSize create(Context context) {
        return new GridSizeCalculator(context).calculate(0);
    }

    public static ItemSize createWithOffset(Context context, int offset) {
        return new GridSizeCalculator(context).calculate(offset);
    }

    /**
     * offset is added to the computed width, so a caller can reserve extra height per item, for
     * example for a label; create passes zero.
     */
    public ItemSize calculate(int offset) {
        final int minHeightDp = zhiyueApplication.getScreenInfo().getContentHeight();
        final int calculatedWidth;

        int screenWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        // When the screen is wider than the content height, there is no vertical constraint and
        // only the width-based size is used.
        if (screenWidth > minHeightDp) {
            calculatedWidth = calculateWidth(screenWidth);
        } else {
            calculatedWidth = calculateItemSizeV3(screenWidth, minHeightDp);
        }

        final int calculatedHeight = calculatedWidth + offset;
        return new ItemSize(calculatedHeight);
    }

    /**
     * Two columns share the width left after padding on both sides and one gap; for example, 1920
     * wide with padding 30 and spacing 20 gives (1920 - 60 - 20) / 2 = 920.
     */
    private int calculateWidth(int width) {
        return (int) ((width
                - resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x) * 2
                - resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x) * 1) / 2f);
    }

    // 一屏放不下时，按差值缩小列宽
    private int calculateItemSizeV3(int width, int height) {
        float baseWidth = (width
                - resources.getDimensionPixelSize(R.dimen.nav_grid_padding_x) * 2
                - resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_x) * 1) / 2f;
        float offset = height
                - resources.getDimensionPixelSize(R.dimen.nav_grid_spacing_y) * 2
                - resources.getDimensionPixelSize(R.dimen.nav_grid_padding_y) * 1
                - resources.getDimensionPixelSize(R.dimen.banner_height)
                - baseWidth * 3f;
        LogUtils.d("GridCalculater", "getItemSizeV3: itemSizeFromWidth:" + baseWidth + " delta:" + offset);
        // Example: width 1080, padding_x 30 and spacing_x 20 give a base of 500. With height 1600,
        // spacing_y 20, padding_y 30 and banner 300, the offset is 1600 - 40 - 30 - 300 - 1500 =
        // -270. Each of the three rows then loses ceil(270 / 3) = 90, giving 410.
        if (offset >= 0)
            return (int) baseWidth;
        else
            return (int) (baseWidth - Math.ceil(-offset / 3f));
    }

}
