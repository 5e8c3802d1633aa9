/*
 * Opens one item's meta by its url, id and name through the host's action object when clicked.
 * Unlike MetaEntryClickListener, it calls openMeta and passes no template.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaOpenClickListener implements View.OnClickListener {
    final MoreController.Host host;
    final MetaItem item;

    MetaOpenClickListener(MoreController.Host host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The fields are read from the meta at click time, not cached, so the listener follows
        // later changes to the item.
        host.actions.openMeta(item.getMeta().getUrl(),
                item.getMeta().getId(), item.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }

}
