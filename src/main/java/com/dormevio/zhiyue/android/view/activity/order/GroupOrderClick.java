/*
 * Opens the group product order list for one order. It passes the order id, the status as text, a
 * title, and the order's group-status and action values. Everything except the activity is fixed
 * when the listener is built, so showing other data needs a new listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupOrderClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter.OrderStatusViewHolder holder;

    final OrderOrderMeta meta;

    final int status;

    final String title;

    GroupOrderClick(OrderPlacedListActivity.OrderPlacedAdapter.OrderStatusViewHolder holder,
            OrderOrderMeta meta, int status, String title) {
        this.holder = holder;
        this.meta = meta;
        this.status = status;
        this.title = title;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // status + "" turns the int into text, e.g. 201 becomes "201". The final 7 is passed as
        // given.
        OrderGroupProductOrderListActivity.start(holder.adapter.listActivity
                .getActivity(), meta.getOrderId(), status + "", title,
				meta.getIsGroupStatus(), meta.getIsAction(), 7);
        NBSEventTraceEngine.onClickEventExit();
    }

}
