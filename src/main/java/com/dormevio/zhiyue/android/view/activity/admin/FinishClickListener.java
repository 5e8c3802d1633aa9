/*
 * Finishes the preview activity once the user confirms leaving it, with the finish wrapped by the
 * click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确定退出的回调
 *
 */
@NBSInstrumented
class FinishClickListener implements ConfirmDialog.ConfirmListener {

    final TougaoPreviewActivity activity;

    FinishClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // No draft or state is saved before the page closes.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
