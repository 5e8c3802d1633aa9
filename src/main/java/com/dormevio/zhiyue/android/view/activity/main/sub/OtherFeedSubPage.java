/*
 * Keeps the base article feed but replaces its row click handling. A tap looks up the article at
 * that position in the adapter and passes it to the callback, which records it on the main
 * controller.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.dormevio.zhiyue.android.view.activity.main.SubPageCallbackA;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;

/**
 * The other feeds (show types 7 and 8): the clip's articles; the one tapped is reported to the
 * main screen.
 */
public class OtherFeedSubPage extends MainSubPage {

    final SubPageCallbackA callback;

    public OtherFeedSubPage(ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, SubPageCallbackA callback) {
        super(adapter, controller, helper, container, eventHandler);
        this.callback = callback;
    }

    @Override
    protected void createView() {
        super.createView();
        // Set after the base createView, so this listener replaces any the base installed; the tap
        // only reports the article and opens nothing itself.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onArticleOpened(adapter.getItem(position));
            }
        });
    }
}
