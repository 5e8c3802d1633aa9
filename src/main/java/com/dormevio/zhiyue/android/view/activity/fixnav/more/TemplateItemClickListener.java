/*
 * Opens a template when its view is clicked, passing four values read from the item's meta (URL,
 * id, name and template) to the shared action handler's openTemplate.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TemplateItemClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final MetaItem item;

    TemplateItemClickListener(MoreActivity.MoreActions actions, MetaItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // All four arguments are read from the same item at click time, not cached when the
        // listener is built.
        actions.actionHandler.openTemplate(item.getMeta().getUrl(), item.getMeta().getId(), item.getMeta().getName(), item.getMeta().getTemplate());
        NBSEventTraceEngine.onClickEventExit();
    }

}
