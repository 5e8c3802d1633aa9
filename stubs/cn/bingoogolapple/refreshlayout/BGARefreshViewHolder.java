/*
 * Stand-in for cn.bingoogolapple's BGARefreshLayout library (see BGARefreshLayout): the look of the
 * refresh and load-more states; here it only remembers whether loading more is on.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }
}
