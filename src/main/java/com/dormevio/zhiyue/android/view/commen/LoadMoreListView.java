package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-to-refresh list that asks its load-more listener for the next page when it is scrolled
 * to its last row, unless a page is already loading or there is no more data.
 */
public class LoadMoreListView extends PullToRefreshListView {

	/** Told of the list's scroll state and position. */
	public interface ScrollStateListener extends AbsListView.OnScrollListener {
	}

	public interface LoadMoreListener {
		/** Returns true when a page load was started; a listener writes this or loadMore. */
		default boolean onLoadMore() {
			return loadMore();
		}

		default boolean loadMore() {
			return false;
		}
	}

	/** The load-more listener under its other name. */
	public interface OnLoadMoreListener extends LoadMoreListener {
	}

	/** The list's footer: the hint shown once there is no more data, over a no-data picture. */
	public static class FooterHolder {
		public final LinearLayout footerView;
		final TextView hintView;
		final ImageView noDataImage;

		FooterHolder(Context context) {
			footerView = new LinearLayout(context);
			footerView.setOrientation(LinearLayout.VERTICAL);
			noDataImage = new ImageView(context);
			noDataImage.setVisibility(View.GONE);
			hintView = new TextView(context);
			hintView.setPadding(0, 24, 0, 24);
			hintView.setGravity(android.view.Gravity.CENTER);
			footerView.addView(noDataImage);
			footerView.addView(hintView);
		}
	}

	public FooterHolder footerHolder;
	String noMoreText = "";
	LoadMoreListener loadMoreListener;
	AbsListView.OnScrollListener scrollListener;
	boolean loadingMore;
	boolean noMoreData;

	public LoadMoreListView(Context context) {
		super(context);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		footerHolder = new FooterHolder(getContext());
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				if (totalItemCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadMore();
				}
			}
		});
	}

	/** Asks the listener for the next page, as reaching the last row does. */
	public void loadMore() {
		if (loadMoreListener != null && !loadingMore && !noMoreData && !isRefreshing()) {
			loadingMore = loadMoreListener.onLoadMore();
		}
	}

	/** Sets the listener asked for the next page; a page load still marked running is over. */
	public void setMore(LoadMoreListener listener) {
		this.loadMoreListener = listener;
		loadingMore = false;
		noMoreData = false;
		footerHolder.hintView.setText("");
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	/** A page load has started. */
	public void setLoadingMore() {
		setLoadingMore(true);
	}

	/** The hint the footer shows once there is no more data; the footer joins the list at the first hint. */
	public void setNoMoreText(String text) {
		if (getRefreshableView().getFooterViewsCount() == 0) {
			getRefreshableView().addFooterView(footerHolder.footerView, null, false);
		}
		noMoreText = text;
		if (noMoreData) {
			footerHolder.hintView.setText(text);
		}
	}

	public void setNoDataImageVisible(boolean visible) {
		footerHolder.noDataImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Ends the current page load; a later load may start again. */
	public void resetLoading() {
		loadingMore = false;
	}

	public void setNoMoreData() {
		loadingMore = false;
		noMoreData = true;
		footerHolder.hintView.setText(noMoreText);
		footerHolder.footerView.setVisibility(View.VISIBLE);
	}

	public void setHasMore(boolean hasMore) {
		loadingMore = false;
		noMoreData = !hasMore;
		footerHolder.hintView.setText(noMoreData ? noMoreText : "");
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	/** Whether the last page has been loaded. */
	public boolean isAllDataLoaded() {
		return noMoreData;
	}

	public ListView getInnerListView() {
		return getRefreshableView();
	}

	public ListView getListView() {
		return getRefreshableView();
	}

	public void setSelection(int position) {
		getRefreshableView().setSelection(position);
	}
}
