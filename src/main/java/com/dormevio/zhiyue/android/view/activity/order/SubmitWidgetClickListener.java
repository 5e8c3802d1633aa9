/*
 * Lets a ConfirmWidget's confirm action submit the preview. It does the same as
 * SubmitClickListener2, calling OrderProductPreviewActivity.submit between the tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitWidgetClickListener implements ConfirmWidget.ConfirmListener {

    final OrderProductPreviewActivity activity;

    SubmitWidgetClickListener(OrderProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Shares the submit path with SubmitClickListener2, so both entry points behave the same.
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
