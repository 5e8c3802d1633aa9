/*
 * A subclass of the BGA refresh layout's view holder that passes both arguments straight to its
 * parent and adds nothing.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * The app's look of a refresh layout's states; isLoadingMoreEnabled turns loading more on.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
