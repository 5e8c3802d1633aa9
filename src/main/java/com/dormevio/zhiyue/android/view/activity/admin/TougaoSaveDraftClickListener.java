/*
 * Confirm handler that saves the post as a draft through the activity of its TougaoAutoSaveActions
 * owner. The call is bracketed by NBS trace enter and exit calls, with a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoSaveDraftClickListener implements ConfirmDialog.ConfirmListener {
    TougaoSaveDraftClickListener(TougaoAutoSaveActions owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // owner.activity is called here without a cast, unlike in the dialog-holder draft handler.
        owner.activity.saveDraft();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoAutoSaveActions owner;
}
