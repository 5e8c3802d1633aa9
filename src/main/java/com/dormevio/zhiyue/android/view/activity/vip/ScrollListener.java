/*
 * Watches scrolling on the message lists. When scrolling comes to rest, the manager is not
 * refreshing and its last load task has FINISHED, the list view for the manager's current type is
 * told to reset its loading flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Scrolling the current message list: once it stops, a page still marked loading after its load
 * finished is let go, so the end of the list may ask for the next one.
 */
class ScrollListener implements LoadMoreListView.ScrollStateListener {
    final MessageListManager manager;

    ScrollListener(MessageListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three conditions must hold. While the user is still scrolling, a refresh is running
        // or the task has not reached FINISHED, nothing is reset.
        if (scrollState == SCROLL_STATE_IDLE && !manager.isRefreshing()
                && manager.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED) {
            manager.listViews.get(manager.type).resetLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
