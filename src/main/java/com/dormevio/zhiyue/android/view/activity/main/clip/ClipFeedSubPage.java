/*
 * Adds one step to the base sub page's enter: once the base work is done, the side menu's
 * above-content touch mode is set to the value held here.
 */
package com.dormevio.zhiyue.android.view.activity.main.clip;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The clip feed (show types 1 to 3): the clip's articles, with the side menu's touch mode set
 * while the page shows.
 */
public class ClipFeedSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    /**
     * Not final, because setMenuTouchMode can change it; a new mode takes effect only on the next
     * enter.
     */
    int menuTouchMode;
    final int pageSize;

    public ClipFeedSubPage(SlidingMenu slidingMenu, ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper,
            ViewGroup container, MainEventHandler eventHandler, int menuTouchMode, int pageSize) {
        super(adapter, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.menuTouchMode = menuTouchMode;
        this.pageSize = pageSize;
    }

    public void setMenuTouchMode(int menuTouchMode) {
        this.menuTouchMode = menuTouchMode;
    }

    @Override
    public void enter(boolean sameShowType, boolean isRefresh) {
        super.enter(sameShowType, isRefresh);
        // Without a sliding menu, the touch mode is left alone.
        if (slidingMenu != null) {
            slidingMenu.setTouchModeAbove(menuTouchMode);
        }
    }
}
