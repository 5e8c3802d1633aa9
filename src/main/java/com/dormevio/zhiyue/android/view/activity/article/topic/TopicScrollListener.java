/*
 * Shows the sort tags only while a list header exists and has scrolled out of view, and hides them
 * otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Pins the sort tags under the title once the list header has scrolled away.
 */
class TopicScrollListener implements AbsListView.OnScrollListener {
    final TopicMainFragment fragment;
    final TextView titleView;

    TopicScrollListener(TopicMainFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is row 0, so any first visible row above 0 means it is off screen. For
        // example, firstVisibleItem 3 with a header shows the tags and 0 hides them; with no
        // header they always stay hidden.
        boolean headerGone = fragment.feedAdapter.getHeaderView() != null && firstVisibleItem > 0;
        fragment.sortTagView.setVisibility(headerGone ? View.VISIBLE : View.GONE);
    }
}
