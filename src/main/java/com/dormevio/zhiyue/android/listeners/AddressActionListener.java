/*
 * Click listener bound to one address entry: it forwards that entry's AddressDetailMeta to
 * host.onAddressClick, wrapped in the two click tracing hooks.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressActionListener implements View.OnClickListener {
    final AddressListHelper.ItemHost host;
    final AddressDetailMeta meta;

    /**
     * The meta is captured here, so every click on this listener reports the same entry it was
     * built with.
     */
    AddressActionListener(AddressListHelper.ItemHost itemHost, AddressDetailMeta addressDetailMeta) {
        this.host = itemHost;
        this.meta = addressDetailMeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.host.onAddressClick(this.meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
