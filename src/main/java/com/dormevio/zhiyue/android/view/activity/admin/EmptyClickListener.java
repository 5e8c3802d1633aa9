/*
 * Confirm listener whose click only runs the tracing enter, VdsAgent and exit calls, so confirming
 * a dialog with it changes nothing on the page.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 不做任何操作的确认回调
 *
 */
@NBSInstrumented
class EmptyClickListener implements ConfirmDialog.ConfirmListener {

    final TougaoPreviewActivity activity;

    EmptyClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Exit follows enter directly, so the trace records a click with no work between the two.
        NBSEventTraceEngine.onClickEventExit();
    }

}
