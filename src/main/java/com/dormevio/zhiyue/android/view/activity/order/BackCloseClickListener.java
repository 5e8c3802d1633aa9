/*
 * Confirm-dialog listener that closes OrderProductDetailEditActivity when the user confirms. The
 * click is reported to both tracing agents before finish(), and the trace is closed after it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackCloseClickListener implements ConfirmDialog.ConfirmListener {
    final OrderProductDetailEditActivity activity;

    BackCloseClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The enter and exit calls bracket the handler, so any early return added here must call
        // onClickEventExit first.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
