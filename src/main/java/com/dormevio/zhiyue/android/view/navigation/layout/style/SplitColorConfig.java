/*
 * Provides one shared NavColorConfig, filled once at class load, in which all six entries use the
 * same split-grid background colour. As a result, split items do not differ by colour. Each call
 * returns this same object.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.style;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavColorConfig;

public class SplitColorConfig {

    private final static NavColorConfig colorConfig = new NavColorConfig();

    static {
        colorConfig.setHome(R.color.nav_split_grid_item_bg);
        colorConfig.setLike(R.color.nav_split_grid_item_bg);
        colorConfig.setDiscuss(R.color.nav_split_grid_item_bg);
        colorConfig.setChatting(R.color.nav_split_grid_item_bg);
        colorConfig.setPostNew(R.color.nav_split_grid_item_bg);
        colorConfig.setOrder(R.color.nav_split_grid_item_bg);

    }

    public static NavColorConfig getColorConfig() {
        return colorConfig;
    }

}
