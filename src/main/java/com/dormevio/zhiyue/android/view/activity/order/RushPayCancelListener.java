/*
 * Cancel listener of the pay-online notice shown by RushPayToggleListener. Declining calls
 * onRushPayDeclined on the edit activity, which it reaches through the owning toggle listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RushPayCancelListener implements ConfirmDialog.ConfirmListener {
    final RushPayToggleListener owner;

    RushPayCancelListener(RushPayToggleListener owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is reached through the owner's activity field, so this listener only works
        // when created by RushPayToggleListener.
        this.owner.activity.onRushPayDeclined();
        NBSEventTraceEngine.onClickEventExit();
    }
}
