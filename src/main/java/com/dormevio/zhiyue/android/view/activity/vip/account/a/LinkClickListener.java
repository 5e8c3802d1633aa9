/*
 * Click handler for one DateAdapter row that opens the adapter's current link URL in the in-app
 * browser, with the row's date as the time query parameter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.a;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开所选日期的链接页面
 */

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {

	final DateAdapter adapter;
	final String date;

	LinkClickListener(DateAdapter adapter, String date) {
		this.adapter = adapter;
		this.date = date;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Every "-" is removed from the shown date before it is appended, so a dashed date is sent
		// as a single run of digits after "?time=".
		InternalBrowserLauncher.openUrl(adapter.hq.getContext(), adapter.linkUrl+"?time="+date.replace("-", ""), "");

		NBSEventTraceEngine.onClickEventExit();
	}
}
