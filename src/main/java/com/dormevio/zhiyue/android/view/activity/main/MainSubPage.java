/*
 * Builds its views lazily on the first enter, attaches them to the shared container, and reloads
 * through a new FeedLoader on each refresh. FeedLoader calls back onFeedLoaded or onFeedError on
 * the UI thread: the first fills the adapter, the second shows a toast, and both stop the header's
 * refresh indicator. The loaded flag records the first success, so later enters skip the automatic
 * load.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;

import java.util.List;

/**
 * One page of the main screen's content area: a list of the clip's articles, built on the
 * content container when the page enters and taken off when it leaves. The kinds of page differ
 * in what they add around the list.
 */
public class MainSubPage {

    protected final ArticleListAdapter adapter;
    protected final MainHost controller;
    protected final MainControllerHelper helper;
    protected final ViewGroup container;
    protected final MainEventHandler eventHandler;
    protected LinearLayout root;
    protected ListView listView;
    protected TextView emptyView;
    /**
     * Set only in onFeedLoaded; a failed load leaves it false, so the next enter of a non-root
     * page tries again.
     */
    boolean loaded = false;

    public MainSubPage(ArticleListAdapter adapter, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler) {
        // When no adapter is given, one is built from the helper's model, so helper must not be
        // null.
        this.adapter = adapter != null ? adapter : new ArticleListAdapter(helper.getZhiyueModel());
        this.controller = controller;
        this.helper = helper;
        this.container = container;
        this.eventHandler = eventHandler;
    }

    /** Builds the page the first time; the kinds of page add their own views above the list. */
    protected void createView() {
        root = new LinearLayout(helper.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(helper.getContext());
        listView.setId(R.id.main_feed_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter directly, because this list adds no
                // header views.
                VoArticleDetail article = adapter.getItem(position);
                ArticleIntents.openArticle(helper.getContext(), article.getId(), article.getTitle());
            }
        });
        emptyView = new TextView(helper.getContext());
        emptyView.setText(R.string.main_feed_empty);
        emptyView.setVisibility(View.GONE);
        // The empty text sits above the list and stays hidden until a load returns no articles.
        root.addView(emptyView);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the page; a page kept from the last show stays as it is. The root page's first load
     * is started by its FeedLoader, so only other pages load here when they have nothing yet.
     */
    public void enter(boolean sameShowType, boolean isRefresh) {
        if (root == null) {
            createView();
        }
        // A view that already has a parent cannot be added again (addView throws), so a page kept
        // by leave(true) is not added a second time.
        if (root.getParent() == null) {
            container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setAdapter(adapter);
        // For example, a non-root page entered for the first time with isRefresh false loads here,
        // while a root page in the same state waits; either kind reloads when isRefresh is true.
        if (isRefresh || (!loaded && !controller.isRoot())) {
            refresh(true);
        }
    }

    /** Takes the page off the content area unless the same page comes back at once. */
    public void leave(boolean sameShowType) {
        if (!sameShowType && root != null) {
            container.removeView(root);
        }
    }

    /** Loads the clip's articles again. */
    public void refresh(boolean force) {
        eventHandler.setRefreshNeeded(false);
        helper.getRefreshHelper().startRefresh();
        // Each call starts a separate loader thread, with this page as the target of its result.
        new FeedLoader(controller, helper.getContext(), this, null, null).startLoading();
    }

    public void refreshAll() {
        refresh(true);
    }

    public void resume() {
        // Redraws the list from the adapter's current articles without loading anything.
        adapter.notifyDataSetChanged();
    }

    public void pause() {
    }

    /** The articles FeedLoader loaded for this page. */
    public void onFeedLoaded(List<VoArticleDetail> articles) {
        loaded = true;
        helper.getRefreshHelper().stopRefresh();
        adapter.setArticles(articles);
        // emptyView is null until createView runs, so a load that finishes before the first enter
        // only fills the adapter.
        if (emptyView != null) {
            // articles must not be null; an empty list shows the empty text, and any other list
            // hides it.
            emptyView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void onFeedError(Exception e) {
        helper.getRefreshHelper().stopRefresh();
        ToastUtils.showError(helper.getContext(), e);
    }
}
