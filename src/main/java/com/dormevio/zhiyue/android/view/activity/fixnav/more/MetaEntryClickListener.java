/*
 * Enters the meta held by one list item. On click it reads the item's meta and hands its url, id,
 * name and template to enterMeta on the host's action object.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaEntryClickListener implements View.OnClickListener {
    final MoreController.Host host;
    /**
     * Fixed at construction, but its meta is fetched on each click, so changes to the item's meta
     * before the click are picked up.
     */
    final MetaItem item;

    MetaEntryClickListener(MoreController.Host host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // getMeta is called four times here, so the item must return a non-null meta for each
        // call.
        host.actions.enterMeta(item.getMeta().getUrl(),
                item.getMeta().getId(), item.getMeta().getName(), item.getMeta().getTemplate());
        NBSEventTraceEngine.onClickEventExit();
    }

}
