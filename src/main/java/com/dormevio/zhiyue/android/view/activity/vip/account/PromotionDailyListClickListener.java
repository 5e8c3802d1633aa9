/*
 * Click handler on the promotion balance screen that opens the daily list screen, between the
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PromotionDailyListClickListener implements View.OnClickListener {
	final BalanceOfPromotionActivity activity;

	PromotionDailyListClickListener(BalanceOfPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		// The balance activity itself is the launching context, and nothing else is passed to the
		// new screen.
		BalanceOfPromotionDailyListActivity.start(activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
