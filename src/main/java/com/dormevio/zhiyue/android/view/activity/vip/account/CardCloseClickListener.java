/*
 * Confirm-dialog listener that finishes MyCardActivity when the dialog calls it, inside the
 * click-tracing enter/exit pair.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardCloseClickListener implements ConfirmDialog.ConfirmListener {

    final MyCardActivity activity;

    CardCloseClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Only finish() runs here; nothing is saved or sent before the screen closes.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
