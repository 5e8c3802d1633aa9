/*
 * Stand-in for the Android-PullToRefresh library's PullToRefreshBase (not served): a LinearLayout
 * holding the refreshable view. setRefreshing() stands for the pull gesture: it marks the view
 * refreshing and tells the refresh listener; onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    T refreshableView;
    OnRefreshListener<T> onRefreshListener;
    boolean refreshing;
    boolean pullToRefreshEnabled = true;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    /** The pull gesture: shows the refreshing state and calls the refresh listener. */
    public final void setRefreshing() {
        if (refreshing || !pullToRefreshEnabled) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** The pull gesture started by the program; doScroll (scroll to show the header) changes nothing here. */
    public final void setRefreshing(boolean doScroll) {
        setRefreshing();
    }

    /**
     * Only clears the flag, because this stub draws no header; in the PullToRefresh library it
     * also resets the header and scrolls it back out of view.
     */
    public final void onRefreshComplete() {
        refreshing = false;
    }
}
