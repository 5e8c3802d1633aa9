/*
 * Creates a SlidingMenu for the given activity with no content attached.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Builds the plain sliding menu of a screen below the root: no menu content, touch disabled.
 */
public class SlidingMenuBuilder {

    final Activity activity;

    public SlidingMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new menu, configured the same way.
     */
    public SlidingMenu build() {
        SlidingMenu menu = new SlidingMenu(activity);
        menu.setTouchModeAbove(0);
        return menu;
    }
}
