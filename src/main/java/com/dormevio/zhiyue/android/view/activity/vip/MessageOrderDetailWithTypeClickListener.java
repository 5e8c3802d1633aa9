/*
 * Opens the placed-order detail screen for a tapped message's order, like the plain order detail
 * listener but through the three-argument open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageOrderDetailWithTypeClickListener implements View.OnClickListener {
    /**
     * Only the adapter's activity is used from this holder.
     */
    final MessageListAdapter.OrderHolder holder;
    final Message message;

    MessageOrderDetailWithTypeClickListener(MessageListAdapter.OrderHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The trailing 1 is the only difference from the plain order listener; the id comes
        // straight from message.getOrder(), so that order must be present.
        OrderPlacedDetailActivity.open(holder.adapter.activity, message
                .getOrder().getId(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
