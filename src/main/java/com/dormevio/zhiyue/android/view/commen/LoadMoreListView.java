package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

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

	/** The list's footer: a no-data picture and the hint shown under the last row once all is loaded. */
	public static class FooterHolder {
		public final android.widget.LinearLayout footerView;
		final android.widget.ImageView noDataImage;
		final android.widget.TextView hintView;

		FooterHolder(Context context) {
			footerView = new android.widget.LinearLayout(context);
			footerView.setOrientation(VERTICAL);
			footerView.setGravity(android.view.Gravity.CENTER);
			noDataImage = new android.widget.ImageView(context);
			noDataImage.setImageResource(com.dormevio.zhiyue.android.R.drawable.comment_no_data);
			footerView.addView(noDataImage);
			hintView = new android.widget.TextView(context);
			hintView.setPadding(0, 24, 0, 24);
			footerView.addView(hintView);
		}
	}

	public FooterHolder footerHolder;
	boolean footerAdded;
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
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	/** A page load has started. */
	public void setLoadingMore() {
		loadingMore = true;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	/** Ends the current page load; a later load may start again. */
	public void resetLoading() {
		loadingMore = false;
	}

	public void setNoMoreData() {
		loadingMore = false;
		noMoreData = true;
		footerHolder.footerView.setVisibility(VISIBLE);
	}

	/** The footer's text once the last page is loaded; the footer joins the list the first time. */
	public void setNoMoreText(String text) {
		if (!footerAdded) {
			footerAdded = true;
			getRefreshableView().addFooterView(footerHolder.footerView, null, false);
		}
		footerHolder.hintView.setText(text);
	}

	/** Shows or hides the no-data picture over an empty list. */
	public void setNoDataImageVisible(boolean visible) {
		footerHolder.noDataImage.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setHasMore(boolean hasMore) {
		loadingMore = false;
		noMoreData = !hasMore;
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
