/*
 * Opens history through a MoreActivity.MoreActions host's action object on each click, between the
 * click tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreHistoryClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    MoreHistoryClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // Takes no arguments, so every instance sharing a host does the same thing.
        host.actions.openHistory();
        NBSEventTraceEngine.onClickEventExit();
    }

}
