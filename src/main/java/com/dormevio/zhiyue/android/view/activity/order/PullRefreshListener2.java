/*
 * Pull-to-refresh handler for the product detail screen: it marks the activity as refreshing,
 * clears the assured-shop layout and reloads the data through loadData.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class PullRefreshListener2 implements NLPullRefreshView.PullRefreshListener {
    final OrderProductDetailInfoActivity activity;

    PullRefreshListener2(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    public void onRefresh(NLPullRefreshView view) {
        this.activity.refreshing = true;
        ((LinearLayout) this.activity.findViewById(R.id.lay_assure_shop)).removeAllViews();
        this.activity.loadData();
    }
}
