/*
 * A vertical layout that tracks whether it is refreshing. refresh sets the flag and tells the
 * listener once, and only finishRefresh clears the flag so that the next refresh is accepted.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout whose content can be pulled down to refresh: refresh() is the pull, which
 * tells the listener; finishRefresh() ends it.
 */
public class NLPullRefreshView extends LinearLayout {

    /** Told when the view is pulled. */
    public interface PullRefreshListener {
        void onRefresh(NLPullRefreshView view);
    }

    PullRefreshListener refreshListener;
    boolean refreshing;

    public NLPullRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** The pull gesture: marks the view refreshing and tells the listener, unless it already is. */
    public void refresh() {
        // A second pull while refreshing is ignored.
        if (refreshing) {
            return;
        }
        // The flag is set before the listener runs, so a call to refresh from inside onRefresh
        // does nothing.
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        // No callback runs here. The listener must call this itself when its work ends, or every
        // later pull is ignored.
        refreshing = false;
    }
}
