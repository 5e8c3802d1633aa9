/*
 * Connects the feed adapter's refresh and load-more events to the controller: refresh reruns the
 * startup query and load-more fetches portal items, ignoring the passed items.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;

import java.util.List;

class ListRefreshListener implements FeedListAdapter.Callback {
    final DistrictMenuController controller;
    ListRefreshListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(boolean refreshAll) {
        controller.reloadData(refreshAll);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        controller.loadPortalItems();
    }
}
