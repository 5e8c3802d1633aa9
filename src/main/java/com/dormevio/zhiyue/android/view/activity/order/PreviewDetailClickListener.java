/*
 * Click handler that asks the OrderPlacePreviewActivity to show the details of the order item
 * given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewDetailClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;
    final OrderItemMeta meta;

    PreviewDetailClickListener(OrderPlacePreviewActivity _activity,
                               OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The meta passed here is the one captured when the listener was made, not whatever the
        // activity holds at click time.
        activity.showDetail(meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
