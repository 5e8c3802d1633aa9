/*
 * Click handler that opens OrderCommentsActivity for an order item and comments type, both
 * captured at construction, with the code 9.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewCommentsClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;
    final int commentsType;
    /**
     * This item is fixed when the listener is made rather than read from the activity at click
     * time, so a listener built for one item keeps opening that item's comments.
     */
    final OrderItemMeta meta;

    PreviewCommentsClickListener(OrderPlacePreviewActivity _activity,
                                 OrderItemMeta _meta, int _commentsType) {
        activity = _activity;
        meta = _meta;
        commentsType = _commentsType;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        OrderCommentsActivity.start(activity.getActivity(), meta.getItemId(),
                this.commentsType, 9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
