/*
 * Calls bind with the host's selected value on click, like BindClickListener, but its host is a
 * MoreActivity.MoreActions rather than a MoreController.Host.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreBindClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    MoreBindClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // host.selected is read when clicked, so the bound value is whatever was selected last on
        // the shared host.
        host.actions.bind(host.selected);
        NBSEventTraceEngine.onClickEventExit();
    }

}
