/*
 * Acts as the confirm dialog's listener on the review list screen. Confirming opens the VIP login
 * screen, and the tracing engine's enter and exit calls and the tracking agent wrap the
 * navigation.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements ConfirmDialog.ConfirmListener {
    final ServiceProviderEvaluateListActivity activity;

    VipLoginClickListener(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The review list activity's getActivity() supplies the context for starting the login
        // screen.
        VipLoginActivity.start(this.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
