/*
 * Confirm handler in the auto-save dialog that saves the post as a draft on the holder's activity.
 * The call is bracketed by NBS trace enter and exit calls, with a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoDialogDraftClickListener implements ConfirmDialog.ConfirmListener {
    TougaoDialogDraftClickListener(TougaoAutoSaveActivity.TougaoAutoSaveDialog holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The next line casts holder.activity to TougaoAutoSaveActivity before calling saveDraft,
        // so a holder with any other activity type throws ClassCastException.
        VdsAgent.onClick(this, v);
        ((TougaoAutoSaveActivity) holder.activity).saveDraft();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoAutoSaveActivity.TougaoAutoSaveDialog holder;
}
