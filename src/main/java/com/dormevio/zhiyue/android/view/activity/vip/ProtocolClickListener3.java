/*
 * Click handler that opens the membership protocol page in the app's internal browser, titled with
 * the vip_login_protocol string, between the click-trace enter and exit calls.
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
class ProtocolClickListener3 implements View.OnClickListener {
    final UserRegisterFragment fragment;


    ProtocolClickListener3(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // The context comes from getActivity and the title from getString, so the fragment must be
        // attached when this runs.
        InternalBrowserLauncher.openBrowser(fragment.getActivity(),
                fragment.getString(R.string.vip_login_protocol),
                "http://vendor.example/app/mp", false, false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
