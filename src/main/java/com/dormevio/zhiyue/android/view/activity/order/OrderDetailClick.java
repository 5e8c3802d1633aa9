/*
 * Opens the detail screen of the order bound to this listener. It forwards the order id and the
 * list activity's type, with a final 0 passed unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder;

    final OrderOrderMeta meta;

    OrderDetailClick(OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder,
            OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The type is read at click time rather than construction, so a change to the activity's
        // type after binding is picked up.
        OrderPlacedDetailActivity.start(
                holder.adapter.listActivity.getActivity(), meta.getOrderId(),
                holder.adapter.listActivity.type, 0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
