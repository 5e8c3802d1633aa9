/*
 * Opens the item behind one list entry. On click it reads the item's meta and passes its item id
 * and name to openItem on a MoreActivity.MoreActions host's action object.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreItemOpenClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;
    final MetaItem item;

    MoreItemOpenClickListener(MoreActivity.MoreActions host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // Uses getItemId rather than getId, unlike the meta listeners, so the item id, not the
        // meta id, reaches the action.
        host.actions.openItem(item.getMeta().getItemId(), item.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }

}
