/*
 * Confirm-dialog listener that calls finish() on OrderProductDetailEditActivity when confirmed.
 * The call is wrapped in the tracing agents' enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements ConfirmDialog.ConfirmListener {
    final OrderProductDetailEditActivity activity;

    FinishClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every path through the handler must reach onClickEventExit, so new code belongs between
        // these calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
