/*
 * Routes clicks on the local rows of the more list using the item id string that bindDefault
 * stores in the row's tag. Each recognised id opens its own screen through the adapter's enclosing
 * activity or its navigator. A tag that is not a String, or an id not listed, does nothing beyond
 * the trace hooks. The ids here must stay the same as those built in MoreActivity.buildExtraItems.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.ShopLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class MoreItemClickListener implements View.OnClickListener {
    final MoreActivity.MoreAdapter adapter;

    MoreItemClickListener(MoreActivity.MoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only rows bound by bindDefault carry a String tag with an item id.
        Object object = v.getTag();
        if (object instanceof String) {
            final String itemId = (String) object;
            if ("-100".equals(itemId)) {
                //草稿箱
                ShopLauncher.start(adapter.moreActivity.getActivity());
            } else if ("-101".equals(itemId)) {
                //黑名单
                Intent intent = new Intent(adapter.moreActivity.getActivity(),
                        BlockListActivity.class);
                adapter.moreActivity.getActivity().startActivity(intent);
            } else if ("-103".equals(itemId)) {
                //优惠劵管理
                MyCouponActivity.start(adapter.moreActivity.getActivity());
            } else if ("-102".equals(itemId)) {
                // The shop test matches the one in buildExtraItems, so the label and the
                // destination agree.
                if (ZhiyueApplication.getInstance().getZhiyueModel().getUser() == null
                        || ZhiyueApplication.getInstance().getZhiyueModel().getUser().getShop() == 0) {
                    //去开店
                    adapter.navigator.openShop();
                } else {
                    //跳入我的店铺
                    OrderListActivity.start(adapter.moreActivity);
                }
            } else if ("-104".equals(itemId)) {
                //跳入我的店铺(收到的订单
                OrderPlacedListActivity.start(adapter.moreActivity.getActivity(), "0",0);
            }
        }
        // Every path reaches this exit call, because the method has no early return.
        NBSEventTraceEngine.onClickEventExit();
    }
}
