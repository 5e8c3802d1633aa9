/*
 * Click handler that opens the VIP login protocol page in the app's internal browser. The page
 * title comes from the vip_login_protocol string resource.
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
class ProtocolClickListener2 implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	ProtocolClickListener2(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	@Instrumented
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
	    VdsAgent.onClick(this, v);
		// The title is resolved from resources at click time; the URL and the flag arguments are
		// fixed literals passed straight to InternalBrowserLauncher.
		InternalBrowserLauncher.openBrowser(activity.getActivity(), activity.getString(R.string.vip_login_protocol),
				"http://portal.example/app/mp", false, false, null, true);
	    NBSEventTraceEngine.onClickEventExit();
    }
}
