/*
 * Click handler on the card-binding screen that lets a withdraw go ahead only when the account
 * amount is positive and at least the minimum. It then finishes the activity with 100 and records
 * a withdraw track event. Otherwise it shows a toast that includes the minimum amount.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;
	final AccountInfoMeta meta;

	WithdrawClickListener(VipAccountCardBindActivity activity, AccountInfoMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		VdsAgent.onClick(this, v);
		float amount = meta.getAmount();
		// With a minimum of 10, an amount of 10 passes and 9.5 is refused. A zero amount is
		// refused even when the minimum is zero.
		if (amount > 0 && amount >= meta.getMinAmount()) {
			activity.finish(100);
			TrackUtils.track(TrackUtils.ActionGroup.GRAB, TrackUtils.ActionType.WITHDRAW);
		} else {
			ToastUtils.show(activity, "余额超过" + meta.getMinAmount() + "元才可以提现");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
