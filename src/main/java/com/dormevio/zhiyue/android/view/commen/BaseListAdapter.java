package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The base of the app's list adapters; see FeedListAdapter.
 */
public abstract class BaseListAdapter<T> extends FeedListAdapter {

    String emptyText = "";

    public BaseListAdapter(Activity activity, LoadMoreListView listView, View header,
            ViewHolderAdapter.AdapterConfig adapterConfig, ListAdapterCallback callback) {
        super(activity, listView, header, adapterConfig, callback);
        // A pull on the list starts a refresh.
        listView.setOnRefreshListener(refreshView -> setRefreshing());
    }

    /** Ends the refresh or page load under way. */
    public void stopLoading() {
        onRefreshComplete();
        listView.onRefreshComplete();
        listView.resetLoading();
    }

    public boolean hasData() {
        return getDataCount() > 0;
    }

    public void appendData(List items) {
        addData(items);
    }

    public void setHasMore(boolean hasMore) {
        setMoreEnabled(hasMore);
        listView.setHasMore(hasMore);
    }

    /** The text shown where the list has no rows. */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public View getHeaderView() {
        return header;
    }

    /** Shows the view above the rows, in place of the header before. */
    public void addHeaderView(View view) {
        resetHeader(view);
    }
}
