/*
 * Row click listener that makes its row the single selected address. It rewrites the owner's
 * selectedStates, asks the adapter to redraw, and then tells the owner's onSelectListener, if set,
 * which AddressDetailMeta was chosen.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressSelectListener implements View.OnClickListener {
    final AddressListHelper.ItemHost host;
    final int position;
    final AddressDetailMeta meta;

    AddressSelectListener(AddressListHelper.ItemHost itemHost, int i, AddressDetailMeta addressDetailMeta) {
        this.host = itemHost;
        this.position = i;
        this.meta = addressDetailMeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Clearing before putting keeps at most one true entry, so tapping row 2 after row 5
        // leaves only position 2 marked. notifyDataSetChanged then lets the visible rows redraw
        // from that map.
        this.host.owner.selectedStates.clear();
        this.host.owner.selectedStates.put(this.position, true);
        this.host.owner.adapter.notifyDataSetChanged();
        if (this.host.owner.onSelectListener != null) {
            this.host.owner.onSelectListener.onSelect(this.meta);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
