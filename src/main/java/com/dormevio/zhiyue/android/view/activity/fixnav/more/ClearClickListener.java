/*
 * Handles a click by asking the host's action object to clear, passing null as its single
 * argument, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearClickListener implements View.OnClickListener {
    final MoreController.Host host;

    ClearClickListener(MoreController.Host host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The null argument is fixed and the listener holds no data of its own, so every click
        // issues the same call.
        host.actions.clear(null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
