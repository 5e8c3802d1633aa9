/*
 * Clears through a MoreActivity.MoreActions host's action object on each click, passing null, with
 * the call bracketed by the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClearClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    MoreClearClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // The argument is always null, so every instance behaves the same for a given host.
        host.actions.clear(null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
