package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter under a header view: rows are built from a layout chosen per item and filled by
 * the adapter config; it asks its callback to refresh and, while more is enabled, to load more
 * when the list reaches its end.
 */
public abstract class FeedListAdapter extends BaseAdapter {

    /**
     * Told to load the data again or to load the next page. Its implementers name the two calls
     * differently, so each name is a default method and the adapter makes every call.
     */
    public interface ListAdapterCallback {
        default void onRefresh(boolean refreshAll) {
        }

        default void onRefreshDone(boolean hasMore) {
        }

        default void onLoadMore(List<Object> items) {
        }

        default void onMoreLoaded(List<Object> items) {
        }

        default void onLoadingChanged(boolean loading) {
        }

        default void onLoaded(List<Object> items) {
        }

        default void onItemsChanged(List<Object> items) {
        }

        default void onDataLoaded(List<Object> items) {
        }

        /** Asked to load the list (its first page when isRefresh). */
        default void onLoad(boolean isRefresh) {
        }

        /** Asked to load the list again; the ids of the items shown are given. */
        default void onRefresh(List<Object> feedsIds) {
        }
    }

    public interface Callback extends ListAdapterCallback {
    }

    protected final Activity activity;
    protected final LoadMoreListView listView;
    protected final ViewHolderAdapter.AdapterConfig adapterConfig;
    protected final ListAdapterCallback callback;
    View header;
    private final List<Object> data = new ArrayList<>();
    private boolean moreEnabled;
    boolean loadingMore;
    private boolean refreshing;

    protected FeedListAdapter(Activity activity, LoadMoreListView listView, View header,
            ViewHolderAdapter.AdapterConfig adapterConfig, ListAdapterCallback callback) {
        this.activity = activity;
        this.listView = listView;
        this.adapterConfig = adapterConfig;
        this.callback = callback;
        this.header = header;
        if (header != null) {
            listView.getListView().addHeaderView(header);
        }
        listView.getListView().setAdapter(this);
        listView.setMore(new LoadMoreListView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                if (moreEnabled && !loadingMore && !refreshing) {
                    loadingMore = true;
                    FeedListAdapter.this.callback.onLoadingChanged(true);
                    FeedListAdapter.this.callback.onLoadMore(data);
                    FeedListAdapter.this.callback.onMoreLoaded(data);
                    FeedListAdapter.this.callback.onLoaded(data);
                    FeedListAdapter.this.callback.onItemsChanged(data);
                    FeedListAdapter.this.callback.onDataLoaded(data);
                }
                return false;
            }
        });
    }

    protected abstract int getItemLayoutId(Object item);

    public abstract ViewHolderAdapter.ViewHolder createViewHolder(View view, int layoutId);

    /** Puts a new header view in place of the old one. */
    public void resetHeader(View newHeader) {
        if (header != null) {
            listView.getListView().removeHeaderView(header);
        }
        header = newHeader;
        if (newHeader != null) {
            listView.getListView().addHeaderView(newHeader);
        }
        notifyDataSetChanged();
    }

    public void setData(List items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Appends a loaded page; the load-more that asked for it is over. */
    public void addData(List items) {
        loadingMore = false;
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List getData() {
        return new ArrayList<>(data);
    }

    public int getDataCount() {
        return data.size();
    }

    public void setMoreEnabled(boolean moreEnabled) {
        this.moreEnabled = moreEnabled;
        this.loadingMore = false;
    }

    public boolean isMoreEnabled() {
        return moreEnabled;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh: the callback loads everything again. */
    public void setRefreshing() {
        refreshing = true;
        callback.onRefresh(true);
        callback.onLoad(true);
        callback.onRefresh(data);
        callback.onRefreshDone(moreEnabled);
    }

    /** Ends the refresh, the list's pull included, so the next pull loads again. */
    public void onRefreshComplete() {
        refreshing = false;
        listView.onRefreshComplete();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = data.get(position);
        int layoutId = getItemLayoutId(item);
        ViewHolderAdapter.ViewHolder holder = convertView == null ? null
                : (ViewHolderAdapter.ViewHolder) convertView.getTag();
        if (holder == null || holder.layoutId != layoutId) {
            View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            holder = createViewHolder(view, layoutId);
            if (holder.view == null) {
                holder.view = view;
                holder.layoutId = layoutId;
            }
            view.setTag(holder);
        }
        adapterConfig.bind(holder.view, item, new ViewHolderAdapter.ItemPosition(position));
        return holder.view;
    }
}
