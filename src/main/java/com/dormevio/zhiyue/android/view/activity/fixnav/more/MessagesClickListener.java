/*
 * Opens messages through the host's action object on each click, with no arguments and no state of
 * its own, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessagesClickListener implements View.OnClickListener {
    final MoreController.Host host;

    MessagesClickListener(MoreController.Host host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The action object is read from the host at click time, so the call goes to whatever the
        // host holds at that moment.
        host.actions.openMessages();
        NBSEventTraceEngine.onClickEventExit();
    }

}
