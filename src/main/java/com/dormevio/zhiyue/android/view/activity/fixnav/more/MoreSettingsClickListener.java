/*
 * Opens settings through a MoreActivity.MoreActions host's action object on each click, matching
 * SettingsClickListener for the other host type.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreSettingsClickListener implements View.OnClickListener {
    final MoreActivity.MoreActions host;

    MoreSettingsClickListener(MoreActivity.MoreActions host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        // Called inside the trace enter and exit pair, so the trace spans it.
        host.actions.openSettings();
        NBSEventTraceEngine.onClickEventExit();
    }

}
