/*
 * Confirm action of the login prompt raised by AskLoginClickListener. It opens the login screen
 * with the presenter's activity and loginSource, and does not perform the like afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogClickListener implements ConfirmListener {
    final AskLoginClickListener parent;

    LoginDialogClickListener(AskLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The presenter is reached through the parent listener; this class holds no presenter of
        // its own.
        VipLoginActivity.start(parent.presenter.activity, parent.presenter.loginSource);
        NBSEventTraceEngine.onClickEventExit();
    }
}
