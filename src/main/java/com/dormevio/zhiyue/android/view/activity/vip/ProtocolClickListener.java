/*
 * Opens the login protocol page in the in-app browser when clicked, titled with the
 * vip_login_protocol string and loaded from a fixed address.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProtocolClickListener implements View.OnClickListener {
    final PhoneLoginController parent;

    ProtocolClickListener(PhoneLoginController parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The boolean and null arguments are passed as is to InternalBrowserLauncher; the page
        // opens on the controller's activity, which must still be alive when the click arrives.
        InternalBrowserLauncher.openBrowser(
                parent.activity,
                parent.activity.getString(R.string.vip_login_protocol),
                "http://company.example/app/mp", false, false, null,
                true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
