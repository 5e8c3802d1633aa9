/*
 * Provides one shared NavColorConfig, filled once at class load, that gives each navigation-grid
 * entry its own colour resource. Only six entries are set here, with no QR-scan colour. The getter
 * hands back this one shared object.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.style;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.layout.model.NavColorConfig;

public class NavGridColorConfig {

    private final static NavColorConfig colorConfig = new NavColorConfig();

    static {
        colorConfig.setHome(R.color.nav_grid_item_home);
        colorConfig.setLike(R.color.nav_grid_item_like);
        colorConfig.setDiscuss(R.color.nav_grid_item_discuss);
        colorConfig.setChatting(R.color.nav_grid_item_chatting);
        colorConfig.setPostNew(R.color.nav_grid_item_postnew);
        colorConfig.setOrder(R.color.nav_grid_item_order);

    }

    public static NavColorConfig getColorConfig() {
        return colorConfig;
    }

}
