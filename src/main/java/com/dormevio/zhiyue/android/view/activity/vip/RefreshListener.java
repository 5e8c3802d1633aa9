/*
 * Connects the pull-to-refresh gesture to the shared MessageListManager, so that every pull asks
 * it for a load in REMOTE mode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.client.DataLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the current message list down loads its first page again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageListManager manager;

    RefreshListener(MessageListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        manager.loadRemote(DataLoader.LoadMode.REMOTE);
    }
}
