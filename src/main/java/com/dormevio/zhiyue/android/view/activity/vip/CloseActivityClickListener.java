/*
 * Closes the hosting activity when the bound view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

	final MessageListAdapter.CouponMessageHolder owner;
	final Activity activity;

	CloseActivityClickListener(MessageListAdapter.CouponMessageHolder owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Result code 1 is set before finish, so it is delivered to the activity that started this
		// one.
		activity.setResult(1);
		activity.finish();
	}
}
