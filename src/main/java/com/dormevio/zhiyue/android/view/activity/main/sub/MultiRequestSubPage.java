/*
 * Extends the base article feed by storing the side menu, touch mode, page size and a table of
 * request codes, and reloads the list whenever a child screen returns RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The multi-request feed (show type 6): its child screens answer under the request codes
 * requestCodeStart..requestCodeEnd, which the main screen hands on here.
 */
public class MultiRequestSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final int menuTouchMode;
    final int pageSize;
    final int[] requestCodes;

    public MultiRequestSubPage(SlidingMenu slidingMenu, ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper,
            ViewGroup container, MainEventHandler eventHandler, int menuTouchMode, int pageSize, int requestCodeStart, int requestCodeA,
            int requestCodeB, int requestCodeC, int requestCodeD, int requestCodeE, int requestCodeEnd) {
        super(adapter, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.menuTouchMode = menuTouchMode;
        this.pageSize = pageSize;
        // The seven codes are kept in order (start, A to E, then end), so index 0 is
        // requestCodeStart and index 6 is requestCodeEnd.
        this.requestCodes = new int[] { requestCodeStart, requestCodeA, requestCodeB, requestCodeC, requestCodeD, requestCodeE, requestCodeEnd };
    }

    /** A child screen that changed something (RESULT_OK) makes the list load again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so RESULT_OK under any code reloads; cancelled results
        // leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            // The forced reload goes through whatever refresh the base sub page provides.
            refresh(true);
        }
    }
}
