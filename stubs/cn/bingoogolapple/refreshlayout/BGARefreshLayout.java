/*
 * Stand-in for cn.bingoogolapple's BGARefreshLayout library (served, but the app's
 * RefreshViewHolder implements none of the real holder's abstract methods): a LinearLayout around
 * a RecyclerView that asks its delegate for more (onBGARefreshLayoutBeginLoadingMore()) when the
 * list is scrolled down to its last row, once until endLoadingMore() ends the load; pulling down
 * asks onBGARefreshLayoutBeginRefreshing() when enabled. Only the members the app calls.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    /**
     * The delegate: onBGARefreshLayoutBeginRefreshing() refreshes, onBGARefreshLayoutBeginLoadingMore()
     * loads more and returns whether it started a load.
     */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private boolean pullDownRefreshEnable = true;
    private boolean loadingMore;
    private BGARefreshViewHolder refreshViewHolder;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        refreshViewHolder = holder;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (dy > 0 && manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    /** The list reached its end: asks the delegate for more, unless a load runs or loading more is off. */
    public void beginLoadingMore() {
        if (loadingMore || delegate == null || refreshViewHolder != null && !refreshViewHolder.mIsLoadingMoreEnabled) {
            return;
        }
        loadingMore = true;
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = false;
        }
    }

    /** The pull-down gesture. */
    public void beginRefreshing() {
        if (pullDownRefreshEnable && delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /** Ends the load of more. */
    public void endLoadingMore() {
        loadingMore = false;
    }
}
