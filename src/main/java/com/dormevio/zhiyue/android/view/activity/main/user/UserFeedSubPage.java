/*
 * A MainSubPage that adds a single flag, fixed at construction, to tell the user's own feed from
 * another user's. All list, host, helper, container and event wiring passes straight to the
 * superclass constructor.
 */
package com.dormevio.zhiyue.android.view.activity.main.user;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;

/**
 * The user feeds: show type 4 is the user's own feed (ownFeed true), 5 another user's.
 */
public class UserFeedSubPage extends MainSubPage {

    /**
     * Final and package-private, so classes in this package can read it directly, and it cannot
     * change after construction.
     */
    final boolean ownFeed;

    public UserFeedSubPage(ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, boolean ownFeed) {
        super(adapter, controller, helper, container, eventHandler);
        // Stored after the super call, because the flag plays no part in the superclass's setup.
        this.ownFeed = ownFeed;
    }
}
