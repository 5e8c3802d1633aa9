/*
 * Confirm listener that finishes the preview activity when the confirm view is clicked. The finish
 * call sits between the click-tracing enter and exit calls, so the trace covers it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确认后关闭页面的回调
 *
 */
@NBSInstrumented
class ExitClickListener implements ConfirmDialog.ConfirmListener {

    final TougaoPreviewActivity activity;

    ExitClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The page closes outright; nothing is saved here first.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
