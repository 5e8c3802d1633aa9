/*
 * Tapping a coupon message row starts CouponCustomerListActivity from the adapter's activity,
 * passing the id of the coupon carried by the message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;

class CouponMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.CouponMessageHolder owner;
	final Message message;

	CouponMessageClickListener(MessageListAdapter.CouponMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		CouponCustomerListActivity.start(owner.adapter.activity, message.getCoupon().getId());
	}
}
