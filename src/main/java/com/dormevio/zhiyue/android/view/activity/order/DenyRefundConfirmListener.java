/*
 * Runs when the user confirms the deny-refund dialog. It shows the adapter's progress dialog, then
 * asks the activity's orderHelper to deny the refund for the stored order id.
 * DenyRefundActionCallback later dismisses that dialog and reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DenyRefundConfirmListener implements ConfirmDialog.ConfirmListener {

	final DenyRefundClickListener parentListener;
	final String orderId;

	DenyRefundConfirmListener(DenyRefundClickListener parentListener, String orderId) {
		this.parentListener = parentListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Shown before the request so that the callback has a dialog to dismiss when the reply
		// arrives.
		parentListener.holder.showProgressDialog(R.string.order_dealing_refund_text);
		parentListener.holder.outer.orderHelper.denyRefund(orderId, new DenyRefundActionCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
