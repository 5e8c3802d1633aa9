/*
 * Passes no adapter up to the base sub page and keeps a reference to the side menu; all listing
 * and loading behaviour comes from MainSubPage.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The group clip (sub type GROUP): its groups, listed like articles.
 */
public class GroupSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;

    public GroupSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler) {
        // With a null adapter sent up, the base sub page decides what the list shows.
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
    }
}
