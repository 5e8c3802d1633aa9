/*
 * Forwards a click from the preview screen's submit view to OrderProductPreviewActivity.submit,
 * between the tracing enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener2 implements View.OnClickListener {

    final OrderProductPreviewActivity activity;

    SubmitClickListener2(OrderProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Every submit check and request is left to the activity; this listener adds no checks of
        // its own.
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
