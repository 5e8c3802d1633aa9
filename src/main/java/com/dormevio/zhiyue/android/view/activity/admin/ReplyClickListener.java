/*
 * Starts reply mode on the preview activity when the reply button is clicked, with the call
 * wrapped by the click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 回复按钮点击的回调
 *
 */
@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final TougaoPreviewActivity activity;

    ReplyClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // ReplyModeCallback and TouchDismissListener are what turn reply mode back off.
        activity.startReply();
        NBSEventTraceEngine.onClickEventExit();
    }

}
