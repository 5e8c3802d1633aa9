/*
 * Handles a click by dismissing the dialog stored on the holder's activity. The call is bracketed
 * by NBS trace enter and exit calls, with a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoDismissButtonClickListener implements View.OnClickListener {
    TougaoDismissButtonClickListener(TougaoAutoSaveActivity.TougaoAutoSaveDialog holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The next line casts holder.activity to TougaoAutoSaveActivity and dismisses its dialog
        // field, so that field must be set before the click.
        VdsAgent.onClick(this, v);
        ((TougaoAutoSaveActivity) holder.activity).dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoAutoSaveActivity.TougaoAutoSaveDialog holder;
}
