/*
 * A click passes the item's meta and the flag true to openMetaDetail on the host's action object.
 * This is the same call MetaFavoriteClickListener makes, so both listeners give the same result.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaSubscribeClickListener implements View.OnClickListener {
    final MoreController.Host host;
    /**
     * Held for the listener's life, so one listener serves exactly one item.
     */
    final MetaItem item;

    MetaSubscribeClickListener(MoreController.Host host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        host.actions.openMetaDetail(item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
