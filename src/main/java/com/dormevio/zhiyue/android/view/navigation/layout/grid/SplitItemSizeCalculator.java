/*
 * Computes the item size for a three-column split navigation layout, where each item has an icon
 * area plus a text line below it. The icon width comes from the screen width on wide screens. On
 * tall screens it is shrunk so that columnCount stacked items fit the content height together with
 * spacing, padding and the banner. The content height is scaled by widthRatio first. The result is
 * also kept in cachedSize.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.grid;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.navigation.layout.model.ItemSize;

public class SplitItemSizeCalculator {

    private final Resources resources;
    private final int columnCount;
    private final ZhiyueApplication zhiyueApplication;
    private final float widthRatio;

    /**
     * Holds the last value returned by calculate; it is overwritten on each call.
     */
    private ItemSize cachedSize;

    private SplitItemSizeCalculator(Context context, int columnCount, float widthRatio) {
        resources = context.getResources();
        this.columnCount = columnCount;
        this.widthRatio = widthRatio;
        zhiyueApplication = (ZhiyueApplication) context.getApplicationContext();
    }

    public static ItemSize create(Context context, int columnCount) {
        return new SplitItemSizeCalculator(context, columnCount, 1).calculate();
    }

    public ItemSize calculate() {
        final int minHeight = zhiyueApplication.getScreenInfo().getContentHeight();
        // The scaled height feeds only the tall-screen calculation; create passes a ratio of 1,
        // leaving it equal to the content height.
        int minHeightDp = (int) (minHeight * widthRatio);
        final int calculatedWidth;

        int screenWidth = zhiyueApplication.getDisplayMetrics().widthPixels;
        int screenHeight = zhiyueApplication.getDisplayMetrics().heightPixels;

        // The branch test uses the unscaled content height, while the shrink calculation below
        // receives the scaled one.
        if (screenWidth > minHeight) {
            calculatedWidth = calculateWidth(screenWidth);
        } else {
            calculatedWidth = calculateItemSizeV3(screenWidth, minHeightDp);
        }

        int textSize = resources.getDimensionPixelSize(R.dimen.font_size_large);
        final int textMargin = resources.getDimensionPixelSize(R.dimen.nav_split_item_text_top);
        // The height adds the text margin, the large font size and a fixed 15 pixels to the square
        // icon width, so the label fits below the icon.
        cachedSize = new ItemSize(calculatedWidth, calculatedWidth + textMargin + textSize + 15);
        return cachedSize;
    }

    /**
     * Three columns share the width left after two side paddings and two gaps, truncated toward
     * zero.
     */
    private int calculateWidth(int width) {
        return (int) ((width - resources.getDimensionPixelSize(R.dimen.nav_split_padding_x) * 2
                - resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x) * 2)
                / (float)3);
    }

    // 一屏放不下时，按差值缩小列宽
    private int calculateItemSizeV3(int width, int height) {
        float baseWidth = (width
                - resources.getDimensionPixelSize(R.dimen.nav_split_padding_x) * 2
                - resources.getDimensionPixelSize(R.dimen.nav_split_spacing_x) * 2)
                / (float)3;

        // Here columnCount is used as the number of items stacked vertically: columnCount - 1
        // vertical gaps and columnCount item heights are subtracted. It therefore needs to be at
        // least 1.
        float offset = height
                - resources.getDimensionPixelSize(R.dimen.nav_split_spacing_y) * (columnCount - 1)
                - resources.getDimensionPixelSize(R.dimen.nav_split_padding_y) * 1
                - resources.getDimensionPixelSize(R.dimen.banner_height)
                - baseWidth * columnCount;
        
        LogUtils.d("SplitItemCalculater", "getItemSizeV3: itemSizeFromWidth:" + baseWidth + " delta:" + offset);

        // Example: base (1080 - 60 - 40) / 3 = 326.67. With columnCount 4, height 1600, spacing_y
        // 20, padding_y 30 and banner 300, the offset is -96.67. ceil(96.67 / 4) = 25, so the
        // width is 301.
        if (offset >= 0)
            return (int) baseWidth;
        else
            return (int) (baseWidth - Math.ceil(-offset / columnCount));
    }

}
