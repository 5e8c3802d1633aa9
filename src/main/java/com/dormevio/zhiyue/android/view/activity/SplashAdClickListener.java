/*
 * Handles a tap on the splash ad image. It opens the ad's link with a callback that finishes the
 * splash ad activity when the link closes. It then removes the activity's pending runnable from
 * its handler, so the scheduled step does not run while the link is open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkOpener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashAdClickListener implements View.OnClickListener {
	final SplashAdLoadCallback parent;
	final LinkBvo linkBvo;

	SplashAdClickListener(SplashAdLoadCallback splashAdLoadCallback, LinkBvo linkBvo) {
		this.parent = splashAdLoadCallback;
		this.linkBvo = linkBvo;
	}

	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);
		LinkOpener.open(this.parent.activity.getActivity(), this.linkBvo, new LinkCloseCallback(this));
		// Removal happens only when both the handler and the runnable are set. Nulling them
		// afterwards records that nothing is pending.
		if (!(this.parent.activity.handler == null || this.parent.activity.runnable == null)) {
			this.parent.activity.handler.removeCallbacks(this.parent.activity.runnable);
			this.parent.activity.handler = null;
			this.parent.activity.runnable = null;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
