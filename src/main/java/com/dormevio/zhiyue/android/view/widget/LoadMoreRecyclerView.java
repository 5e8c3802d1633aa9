/*
 * Fixes a vertical linear layout manager and watches scrolling. When the last adapter row becomes
 * visible, it calls the listener once and blocks further calls until onLoadMoreComplete clears the
 * flag.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list of rows that asks its listener for the next page when its last row shows,
 * once until onLoadMoreComplete().
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnLoadMoreListener loadMoreListener;
    boolean loadingMore;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll listener below casts to LinearLayoutManager, so replacing this manager with
        // another kind would throw on the next scroll.
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                Adapter adapter = getAdapter();
                // With 20 rows, a last visible position of 19 triggers the request. An empty or
                // missing adapter never triggers one.
                if (loadMoreListener != null && !loadingMore && adapter != null && adapter.getItemCount() > 0
                        && last >= adapter.getItemCount() - 1) {
                    // The flag is set before the listener runs, so scrolls made while the page is
                    // loading do not ask again.
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The page asked for has come (or failed); the end of the list may ask again. */
    public void onLoadMoreComplete() {
        // The flag must be cleared on failure too. Otherwise the end of the list never asks again.
        loadingMore = false;
    }
}
