/*
 * Provides one shared NavDrawableConfig, filled once at class load, that maps seven
 * navigation-grid entries to drawables, from home to order, QR scan included.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.style;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavDrawableConfig;

public class NavGridDrawableConfig {

    /**
     * This single instance is returned directly by getDrawableConfig, so setter calls on it by any
     * caller change it for all.
     */
    private final static NavDrawableConfig drawableConfig = new NavDrawableConfig();

    static {
        drawableConfig.setHome(R.drawable.nav_grid_home);
        drawableConfig.setLike(R.drawable.nav_grid_like);
        drawableConfig.setDiscuss(R.drawable.nav_grid_discuss);
        drawableConfig.setChatting(R.drawable.nav_grid_chatting);
        drawableConfig.setPostNew(R.drawable.nav_grid_postnew);
        drawableConfig.setQrAppScan(R.drawable.nav_grid_qrappscan);
        drawableConfig.setOrder(R.drawable.nav_grid_order);

    }

    public static NavDrawableConfig getDrawableConfig() {
        return drawableConfig;
    }

}
