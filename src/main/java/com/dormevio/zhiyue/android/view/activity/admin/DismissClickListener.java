/*
 * Closes the more-action dialog when its view is clicked, between the click-tracing enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭对话框的回调
 *
 */
@NBSInstrumented
class DismissClickListener implements View.OnClickListener {

    final TougaoPreviewActivity.MoreActionDialog dialogHolder;

    DismissClickListener(TougaoPreviewActivity.MoreActionDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog is reached through the holder, so the holder's dialog field must already be
        // set when this listener fires.
        dialogHolder.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
