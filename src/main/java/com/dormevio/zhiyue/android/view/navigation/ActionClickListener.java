/*
 * Click handler that passes a tap to the shared DistrictMenuController, which opens the VIP
 * message center; the tap is reported to both imported tracing hooks on entry and exit.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final DistrictMenuController controller;

    ActionClickListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The controller call sits between the enter and exit hooks, so the traced event spans the
        // whole navigation.
        controller.openVipMessageCenter();
        NBSEventTraceEngine.onClickEventExit();
    }
}
