/*
 * Starts loading the next page of the manager's current list when the list view reaches its end.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Reaching the end of the current message list loads its next page, unless a load is running.
 */
class MoreListener implements LoadMoreListView.LoadMoreListener {
    final MessageListManager manager;

    MoreListener(MessageListManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onLoadMore() {
        // Returning false reports that no load began, so a running load is never doubled; the
        // callback keeps the type current at this moment.
        if (manager.isLoading()) {
            return false;
        }
        manager.loadTask.loadMore(manager.userId, manager.type, manager.new LoadCallback(manager.type));
        return true;
    }
}
