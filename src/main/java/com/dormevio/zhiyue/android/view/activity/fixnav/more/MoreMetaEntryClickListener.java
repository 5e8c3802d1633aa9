/*
 * Opens one item's meta by url, id and name through openMeta on a MoreActivity.MoreActions host's
 * action object. Unlike MetaEntryClickListener, which calls enterMeta, it passes no template.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreMetaEntryClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;
    final MetaItem item;

    MoreMetaEntryClickListener(MoreActivity.MoreActions host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The meta is fetched three times at click time, so getMeta must return non-null for each
        // call.
        host.actions.openMeta(item.getMeta().getUrl(),
                item.getMeta().getId(), item.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }

}
