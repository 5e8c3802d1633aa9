/*
 * Reapplies the message center filter with the string "3" when clicked, wrapped in the click-trace
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClickFilterThreeListener implements View.OnClickListener {
    final VipMessageCenterActivity activity;

    ClickFilterThreeListener(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The tracking calls run first, so the click is recorded before the list is filtered.
        activity.filterMessages("3");
        NBSEventTraceEngine.onClickEventExit();
    }
}
