/*
 * Confirm-dialog listener that finishes the OrderPlacePreviewActivity when tapped, closing the
 * order preview; the tap is traced by the NBSEventTraceEngine and VdsAgent hooks.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewCloseClickListener implements ConfirmDialog.ConfirmListener {
    final OrderPlacePreviewActivity activity;

    PreviewCloseClickListener(OrderPlacePreviewActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // finish is the only work here and runs inside the enter and exit trace pair.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
