/*
 * Pull-to-refresh handler for OrderPlacedDetailActivity that reloads its data, first clearing the
 * list when the activity allows a reset.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class OrderDetailRefreshListener implements NLPullRefreshView.PullRefreshListener {
    final OrderPlacedDetailActivity activity;

    OrderDetailRefreshListener(OrderPlacedDetailActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onRefresh(NLPullRefreshView view) {
        if (activity.canReset) {
            // resetting is set before resetList runs, and loadData below runs whether or not a
            // reset happened.
            activity.resetting = true;
            activity.resetList();
        }
        activity.loadData();
    }
}
