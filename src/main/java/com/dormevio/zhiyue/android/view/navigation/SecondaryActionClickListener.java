/*
 * Tap handler that asks the shared DistrictMenuController to open the VIP message center, and
 * reports the tap to both tracing hooks around the call.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondaryActionClickListener implements View.OnClickListener {
    final DistrictMenuController controller;

    SecondaryActionClickListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Placed between the enter and exit hooks so the traced event covers the whole navigation.
        controller.openVipMessageCenter();
        NBSEventTraceEngine.onClickEventExit();
    }
}
