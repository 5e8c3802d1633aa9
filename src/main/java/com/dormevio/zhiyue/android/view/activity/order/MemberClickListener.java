/*
 * Opens the member function screen for a shop when the member row in MemberCouponHeader is tapped.
 * The shop, id and flag values are fixed when the listener is built in MemberCouponHeader.bind.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.member.MemberFunctionViewActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberClickListener implements View.OnClickListener {
	final MemberCouponHeader parent;
	final String shopId;
	/**
	 * MemberCouponHeader.bind fills this with its memeberOrderFreeRate argument.
	 */
	final String memberId;
	final int memberFlag;

	MemberClickListener(MemberCouponHeader parent, String shopId, String memberId, int memberFlag) {
		this.parent = parent;
		this.shopId = shopId;
		this.memberId = memberId;
		this.memberFlag = memberFlag;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// isMember is read from the header at click time, so a later setMember or bind call
		// changes what is sent without rebuilding this listener.
		MemberFunctionViewActivity.start(parent.activity, shopId, parent.isMember, memberId, memberFlag);
		NBSEventTraceEngine.onClickEventExit();
	}
}
