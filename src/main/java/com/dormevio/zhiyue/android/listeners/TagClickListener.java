/*
 * Click listener that forwards its fixed tag to host.onActionClick, between the click tracing
 * enter and exit hooks.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
    final AddressListHelper.ItemHost host;
    final String tag;

    /**
     * The tag is fixed here, so every click on this instance reports the same tag.
     */
    TagClickListener(AddressListHelper.ItemHost itemHost, String tag) {
        this.host = itemHost;
        this.tag = tag;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.host.onActionClick(this.tag);
        NBSEventTraceEngine.onClickEventExit();
    }
}
