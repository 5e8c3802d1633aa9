/*
 * Runs when the refund dialog opened from an order row is accepted. It shows the refund progress
 * message through the adapter and asks the list activity's order API to refund the stored order,
 * with two empty strings. RefundCallback handles the result.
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
class RefundDialogConfirmListener implements ConfirmDialog.ConfirmListener {
	final RefundClickListener outer;
	/**
	 * Fixed when the dialog was opened, so the request targets the row that was tapped.
	 */
	final String orderId;

	RefundDialogConfirmListener(
			RefundClickListener refundClickListener, String orderId) {
		outer = refundClickListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		outer.itemHolder.showProgress(R.string.order_dealing_refund_text);
		outer.itemHolder.listActivity.orderApi.refundOrder(orderId, "", "", new RefundCallback(
				this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
