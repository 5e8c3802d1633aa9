/*
 * Confirm-dialog button handler for the order edit screen that opens VipBindPhoneActivity from
 * that activity, wrapping the launch in the same trace enter and exit calls used by the other
 * click listeners.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements ConfirmDialog.ConfirmListener {
    private final OrderDetailEditActivity activity;

    BindPhoneClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Every argument after the activity is a fixed literal, so each click launches the same
        // bind flow.
        VipBindPhoneActivity.start(activity.getActivity(), 12,
                "", "bind");
        NBSEventTraceEngine.onClickEventExit();
    }
}
