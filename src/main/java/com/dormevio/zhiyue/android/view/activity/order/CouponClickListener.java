/*
 * Opens the customer coupon list for one shop when the coupon row in MemberCouponHeader is tapped.
 * The shop id is fixed at construction, and the header's activity is used as the launching
 * context.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.coupon.ShopCouponListForCustomerActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
	final MemberCouponHeader parent;
	/**
	 * Shop whose coupons are listed; MemberCouponHeader.bind passes in the same id it was given.
	 */
	final String shopId;

	CouponClickListener(MemberCouponHeader parent, String shopId) {
		this.parent = parent;
		this.shopId = shopId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		ZhiyueApplication app = (ZhiyueApplication) parent.activity.getApplication();
		String userId = app.getAppModel().getUserId();
		// Launched from the header's activity, so the coupon screen opens on top of the order
		// screen that holds the header.
		ShopCouponListForCustomerActivity.start(parent.activity, shopId);
		NBSEventTraceEngine.onClickEventExit();
	}
}
