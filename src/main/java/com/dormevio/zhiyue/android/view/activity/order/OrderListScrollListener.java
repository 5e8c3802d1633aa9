/*
 * Ties Glide's request queue for the list's activity to the list's scroll state; onScroll is left
 * empty.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderListScrollListener implements LoadMoreListView.ScrollStateListener {

    final OrderListLoader loader;

    OrderListScrollListener(OrderListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    // image requests are paused while the list moves and resumed when it stops
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // The list's context is cast to Activity, so the list view must be created with an
                // activity as its context.
                Glide.with((Activity) loader.listView.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with((Activity) loader.listView.getContext()).resumeRequests();
                break;
            // Flinging is treated like touch scrolling; any other state leaves requests as they
            // are.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with((Activity) loader.listView.getContext()).pauseRequests();
                break;
        }

    }
}
