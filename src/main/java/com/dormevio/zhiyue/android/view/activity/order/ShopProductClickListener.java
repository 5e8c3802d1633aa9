/*
 * Click handler that opens ShopProductListActivity for one order item, passing its id, owner
 * avatar and name, the fixed strings "0" and "0", its canPay and canCash flags, and the code 10.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopProductClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    ShopProductClickListener(OrderListPreviewActivity _activity,
                             OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Every item value is read from meta at click time, inside the enter and exit trace calls.
        ShopProductListActivity.start(
                activity.getActivity(), meta.getItemId(),
                meta.getOwnerAvatar(), meta.getOwnerUserName(),
                "0", "0",
                meta.canPay(), meta.canCash(),
                10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
