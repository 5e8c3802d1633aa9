/*
 * Provides one shared NavDrawableConfig that maps the home, like, discuss, chatting, post-new,
 * QR-scan and order entries to the split-grid drawables. It is filled once in a static block when
 * the class is first loaded.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.style;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavDrawableConfig;

@Deprecated
public class LegacySplitDrawableConfig {

    /**
     * getDrawableConfig returns this single instance itself, so any setter called on it by one
     * caller is seen by every other caller.
     */
    private final static NavDrawableConfig drawableConfig = new NavDrawableConfig();

    static {
        drawableConfig.setHome(R.drawable.nav_split_grid_home);
        drawableConfig.setLike(R.drawable.nav_split_grid_like);
        drawableConfig.setDiscuss(R.drawable.nav_split_grid_discuss);
        drawableConfig.setChatting(R.drawable.nav_split_grid_chatting);
        drawableConfig.setPostNew(R.drawable.nav_split_grid_postnew);
        drawableConfig.setQrAppScan(R.drawable.nav_split_grid_qrappscan);
        drawableConfig.setOrder(R.drawable.nav_split_grid_order);

    }

    public static NavDrawableConfig getDrawableConfig() {
        return drawableConfig;
    }

}
