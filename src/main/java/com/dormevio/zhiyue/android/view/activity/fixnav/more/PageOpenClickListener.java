/*
 * Opens a page from one item's meta url on click. It passes the url and the fixed values 200 and
 * 201 to openPage on the host's action object.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PageOpenClickListener implements View.OnClickListener {
    final MoreController.Host host;
    final MetaItem item;

    PageOpenClickListener(MoreController.Host host, MetaItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // Both numbers are literals, so every page opened by this listener gets the same pair
        // whatever the item.
        host.actions.openPage(item.getMeta().getUrl(), 200, 201);
        NBSEventTraceEngine.onClickEventExit();
    }

}
