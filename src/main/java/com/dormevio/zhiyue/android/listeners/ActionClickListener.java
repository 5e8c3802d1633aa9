/*
 * Confirm-dialog listener for one list item. On click it submits the action named by its tag
 * through the owner's serviceApi. A NestedActionResultCallback built around this listener handles
 * the outcome by reaching back through host to the owner.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener {
    final AddressListHelper.ItemHost host;
    final String tag;

    ActionClickListener(AddressListHelper.ItemHost itemHost, String tag) {
        this.host = itemHost;
        this.tag = tag;
    }

    @Override // com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener
    @Instrumented
    public void onClick(View view) {
        // The enter and exit hooks bracket the submit, so it is recorded inside one traced click
        // event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The callback keeps this listener so it can reach host.owner when the result arrives.
        this.host.owner.serviceApi.submitAction(this.tag, new NestedActionResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
