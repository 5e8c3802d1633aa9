/*
 * Opens the item's meta through the action handler on the shared actions object when the view is
 * clicked, passing the same flag as the other meta listeners.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaSelectClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    /**
     * Holds the item rather than its meta, so getMeta is called only once a click arrives.
     */
    final MetaItem item;

    MetaSelectClickListener(MoreActivity.MoreActions actions, MetaItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        actions.actionHandler.openMeta(item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
