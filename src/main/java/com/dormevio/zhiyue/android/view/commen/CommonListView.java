/*
 * Wraps the load-more list with one adapter and one row list, and setup must run first, since
 * setData and appendData hand rows to the adapter it creates. A pull calls the callback's
 * onRefresh with false. Reaching the end calls onLoadMore with the live row list. The caller
 * answers with setData or appendData and then finishLoading, which ends the pull and clears the
 * page-load flag so the next page can be asked for.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list whose rows one ItemBinder fills: a pull asks the callback to reload, reaching the
 * end asks it for the next page with the rows so far; the caller sets or appends the data it got.
 */
public class CommonListView extends LoadMoreListView {

    /** Asked for the next page (with the rows so far) or to reload. */
    public interface ListAdapterCallback {
        void onLoadMore(List<Object> datas);

        void onRefresh(boolean isRetry);
    }

    ViewHolderAdapter<Object> adapter;
    /**
     * All rows so far, in order. setData and appendData each hand the adapter a fresh copy, so
     * later changes here don't reach what the adapter holds.
     */
    final List<Object> data = new ArrayList<Object>();

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows from layoutId filled by binder; the callback loads the pages. */
    public void setup(int layoutId, ItemBinder<?> binder, final ListAdapterCallback callback) {
        // The view's context must be an Activity, or this cast fails.
        adapter = new ViewHolderAdapter<Object>((Activity) getContext(), layoutId, null, null, getInnerListView(), binder);
        setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                callback.onRefresh(false);
            }
        });
        setMore(new LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                callback.onLoadMore(data);
                // Returning true keeps the list marked as loading, so no further page is asked for
                // until finishLoading.
                return true;
            }
        });
    }

    public void setData(List<?> rows) {
        data.clear();
        data.addAll(rows);
        adapter.setData(new ArrayList<Object>(data));
    }

    public void appendData(List<?> rows) {
        data.addAll(rows);
        adapter.setData(new ArrayList<Object>(data));
    }

    /** Ends the reload or page load under way. */
    public void finishLoading() {
        onRefreshComplete();
        resetLoading();
    }
}
