/*
 * Asks the coupon holder's adapter to reload its messages, passing true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final MessageListAdapter.CouponMessageHolder owner;

	RefreshClickListener(MessageListAdapter.CouponMessageHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.adapter.reload(true);
	}
}
