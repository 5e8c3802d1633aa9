/*
 * Passes no adapter up to the base sub page and stores the side menu and the isGroup flag; listing
 * and loading come from MainSubPage.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The product clip (sub types PRODUCT and NEW_PRODUCT): its products, listed like articles;
 * isGroup marks a product group (column type 11).
 */
public class ProductSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final boolean isGroup;

    public ProductSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, boolean isGroup) {
        // The constructor only records its arguments, and isGroup stays fixed for the page's life.
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.isGroup = isGroup;
    }
}
