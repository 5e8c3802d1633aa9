/*
 * Asks the activity for the next page of goods when the list scrolls to its end.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class SecondGoodsLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final SecondGoodsListActivity.SecondGoodsListHolder owner;

    SecondGoodsLoadMoreListener(SecondGoodsListActivity.SecondGoodsListHolder owner) {
        this.owner = owner;
    }

    public boolean onLoadMore() {
        // Returns false without loading when the holder has no more data or a refresh is running,
        // so no page load starts during a refresh. True means a load was started.
        if (this.owner.hasNoMoreData() || this.owner.activity.isRefreshing()) {
            return false;
        }
        this.owner.activity.loadData(false);
        return true;
    }
}
