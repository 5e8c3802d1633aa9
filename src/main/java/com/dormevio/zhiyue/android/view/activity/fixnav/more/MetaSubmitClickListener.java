/*
 * Forwards a click on a meta item to the action handler's openMeta, wrapping the call in the trace
 * enter and exit hooks and the analytics click hook.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MetaSubmitClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final MetaItem item;

    MetaSubmitClickListener(MoreActivity.MoreActions actions, MetaItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Enter must come before the handler call and exit after it, so the traced span covers the
        // openMeta work.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        actions.actionHandler.openMeta(item.getMeta(), true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
