/*
 * Handles a click on a meta item by opening that item's meta through the shared action handler;
 * its body matches the apply, select and submit listeners call for call.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Serves as both a traced and an analytics-instrumented listener: onClick reports the click to
 * each agent before acting on it.
 */
@NBSInstrumented
class MetaConfirmClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final MetaItem item;

    MetaConfirmClickListener(MoreActivity.MoreActions actions, MetaItem item) {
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
