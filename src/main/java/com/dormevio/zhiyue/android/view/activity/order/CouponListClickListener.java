/*
 * Click handler that opens ShopCouponListActivity for one order item, passing the item id together
 * with the fixed arguments 0 and true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.ShopCouponListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponListClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    CouponListClickListener(OrderListPreviewActivity _activity,
                            OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only the item id comes from meta; the activity supplies the context through
        // getActivity(), and the enter and exit trace calls wrap the launch.
        ShopCouponListActivity.start(
                activity.getActivity(),
                meta.getItemId(), 0,
                true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
