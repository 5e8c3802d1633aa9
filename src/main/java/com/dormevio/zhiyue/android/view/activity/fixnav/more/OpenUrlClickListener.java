/*
 * Opens the URL stored in an item's meta when its view is clicked, handing it to the action
 * handler together with two fixed integer arguments.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenUrlClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    final MetaItem item;

    OpenUrlClickListener(MoreActivity.MoreActions actions, MetaItem item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The URL is pulled from the item's meta at click time; the two integers are passed
        // unchanged on every click.
        actions.actionHandler.openUrl(item.getMeta().getUrl(), 200, 201);
        NBSEventTraceEngine.onClickEventExit();
    }

}
