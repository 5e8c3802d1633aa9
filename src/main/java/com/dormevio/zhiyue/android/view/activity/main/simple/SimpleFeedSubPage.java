/*
 * Uses the base sub page unchanged: the adapter, host, helper, container and event handler go
 * straight up, so all loading and display come from MainSubPage.
 */
package com.dormevio.zhiyue.android.view.activity.main.simple;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;

/**
 * The plain feed (show type 0): the clip's articles and nothing around them.
 */
public class SimpleFeedSubPage extends MainSubPage {

    public SimpleFeedSubPage(ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler) {
        super(adapter, controller, helper, container, eventHandler);
    }
}
