package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The base of the app's list adapters; see FeedListAdapter.
 */
public abstract class BaseListAdapter<T> extends FeedListAdapter {

    String emptyText = "";
    int itemLayoutId;
    View emptyView;

    public BaseListAdapter(Activity activity, LoadMoreListView listView, View header,
            ViewHolderAdapter.AdapterConfig adapterConfig, ListAdapterCallback callback) {
        super(activity, listView, header, adapterConfig, callback);
        // A pull on the list starts a refresh.
        listView.setOnRefreshListener(refreshView -> setRefreshing());
    }

    /** Rows of one layout, made by createViewHolder(View); the empty view shows the empty text. */
    public BaseListAdapter(Activity activity, int layoutId, LoadMoreListView listView, View emptyView,
            ViewHolderAdapter.AdapterConfig adapterConfig, ListAdapterCallback callback) {
        this(activity, listView, null, adapterConfig, callback);
        this.itemLayoutId = layoutId;
        this.emptyView = emptyView;
    }

    @Override
    protected int getItemLayoutId(Object item) {
        return itemLayoutId;
    }

    @Override
    public ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId) {
        ViewHolderAdapter.ViewHolder holder = createViewHolder(view);
        // The rows' own holders (made with no view) get the row they were made for.
        holder.view = view;
        holder.layoutId = layoutId;
        return holder;
    }

    public ViewHolderAdapter.ViewHolder createViewHolder(View view) {
        return new ViewHolderAdapter.ViewHolder(view, itemLayoutId);
    }

    /** Ends the page load under way; the list can ask for the next one. */
    public void resetLoading() {
        loadingMore = false;
        listView.resetLoading();
    }

    /** The last page is in: the list asks for no more. */
    public void setNoMoreData() {
        setHasMore(false);
    }

    /** Shows the text in the empty view, when the adapter has one. */
    public void showEmptyText(String text) {
        setEmptyText(text);
        if (emptyView instanceof android.widget.TextView) {
            ((android.widget.TextView) emptyView).setText(text);
        }
    }

    /** Ends the refresh or page load under way. */
    public void stopLoading() {
        onRefreshComplete();
        loadingMore = false;
        listView.onRefreshComplete();
        listView.resetLoading();
    }

    /** The load under way is over, as stopLoading. */
    public void onLoadFinished() {
        stopLoading();
    }

    /** Shows the text in the empty view, as showEmptyText. */
    public void showEmpty(String text) {
        showEmptyText(text);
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
