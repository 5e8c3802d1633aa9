package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.view.commen.ListAdapterSupport.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a LoadMoreListView: its rows, with a header view. A pull on the list asks the
 * callback for a refresh, reaching the list's end asks it for more; the owner hands the loaded
 * pages back with setData and appendData.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/** Told when the list was pulled (refresh wanted) and when its end was reached (more wanted). */
	public interface ListAdapterCallback {
		void onRefreshDone(boolean hasMore);

		void onMoreLoaded(List<Object> list);
	}

	protected final Activity activity;
	protected final LoadMoreListView listView;
	final ListAdapterSupport.AdapterConfig config;
	final ListAdapterCallback callback;
	final List<T> data = new ArrayList<T>();
	final List<Integer> layoutIds = new ArrayList<Integer>();
	View headerView;
	boolean hasMore = true;
	String emptyText = "";

	public BaseListAdapter(Activity activity, LoadMoreListView listView, View refreshView,
			ListAdapterSupport.AdapterConfig config, ListAdapterCallback callback) {
		this.activity = activity;
		this.listView = listView;
		this.config = config;
		this.callback = callback;
		listView.setAdapter(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
				BaseListAdapter.this.callback.onRefreshDone(hasMore);
			}
		});
		listView.setMore(new LoadMoreListView.LoadMoreListener() {
			@Override
			public boolean onLoadMore() {
				BaseListAdapter.this.callback.onMoreLoaded(new ArrayList<Object>(data));
				return true;
			}
		});
	}

	protected abstract int getItemLayoutId(Object object);

	public abstract ViewHolder createViewHolder(View view, int itemViewType);

	/** Starts a refresh, as a pull on the list does. */
	public void setRefreshing() {
		listView.setRefreshing();
	}

	public boolean isRefreshing() {
		return listView.isRefreshing();
	}

	/** Ends the refresh or page load under way. */
	public void stopLoading() {
		listView.onRefreshComplete();
		listView.resetLoading();
	}

	public boolean hasData() {
		return !data.isEmpty();
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> items) {
		data.clear();
		data.addAll(items);
		notifyDataSetChanged();
	}

	public void appendData(List<T> items) {
		data.addAll(items);
		notifyDataSetChanged();
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		listView.setHasMore(hasMore);
	}

	public void setEmptyText(String emptyText) {
		this.emptyText = emptyText;
	}

	public View getHeaderView() {
		return headerView;
	}

	/** Shows the view above the rows, in place of the header before. */
	public void addHeaderView(View view) {
		if (headerView != null) {
			listView.getInnerListView().removeHeaderView(headerView);
		}
		headerView = view;
		listView.getInnerListView().addHeaderView(view);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

	@Override
	public int getItemViewType(int position) {
		int layoutId = getItemLayoutId(data.get(position));
		int type = layoutIds.indexOf(layoutId);
		if (type < 0) {
			layoutIds.add(layoutId);
			type = layoutIds.size() - 1;
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, layoutIds.get(type), null);
			holder = createViewHolder(convertView, type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position.position = position;
		config.bindItem(convertView, data.get(position), holder.position);
		return convertView;
	}
}
