/*
 * Confirm listener of the pay-online notice. It asks OrderApi for the account info of the edited
 * item and hands the reply to AccountInfoCallback. That callback shows a loading toast, then opens
 * the pay-mode screen or reports a failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RushPayConfirmListener implements ConfirmDialog.ConfirmListener {
    final RushPayToggleListener owner;

    RushPayConfirmListener(RushPayToggleListener owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // OrderApi is built on the application's app model, so getApplicationContext() must return
        // ZhiyueApplication or the cast fails. This listener is passed to the callback so it can
        // reach the activity.
        new OrderApi(((ZhiyueApplication) this.owner.activity.getApplicationContext()).getAppModel()).loadAccountInfo(this.owner.activity.itemId, new AccountInfoCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
