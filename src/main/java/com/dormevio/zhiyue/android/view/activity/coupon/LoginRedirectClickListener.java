/*
 * Confirm action of the login prompt built by AskLoginClickListener. It opens VipLoginActivity
 * from the parent's activity with the value 14, between the click tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginRedirectClickListener implements ConfirmDialog.ConfirmListener {
    final AskLoginClickListener parentListener;

    LoginRedirectClickListener(AskLoginClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is reached through the parent listener, so this class needs no activity
        // field of its own.
        VipLoginActivity.start(this.parentListener.activity.getActivity(), 14);
        NBSEventTraceEngine.onClickEventExit();
    }
}
