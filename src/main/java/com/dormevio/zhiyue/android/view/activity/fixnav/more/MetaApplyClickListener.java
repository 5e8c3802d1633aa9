/*
 * Opens the meta wrapped by a list item when its view is clicked, through the action handler on
 * the shared actions object, after the analytics and trace hooks run.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaApplyClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final MetaItem item;

    MetaApplyClickListener(MoreActivity.MoreActions actions, MetaItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The meta is read from the item when the click happens, so it reflects the item at that
        // moment rather than at construction.
        actions.actionHandler.openMeta(item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
