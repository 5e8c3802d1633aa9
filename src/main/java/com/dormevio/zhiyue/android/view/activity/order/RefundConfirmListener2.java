/*
 * Runs when the user confirms the refund dialog. It shows the adapter's progress dialog, then asks
 * the activity's orderHelper to refund the stored order id. RefundActionCallback later dismisses
 * the dialog and reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

@NBSInstrumented
class RefundConfirmListener2 implements ConfirmDialog.ConfirmListener {

	final RefundClickListener2 parentListener;
	final String orderId;

	RefundConfirmListener2(RefundClickListener2 parentListener, String orderId) {
		this.parentListener = parentListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Shown before the request so that the callback has a dialog to dismiss when the reply
		// comes back.
		parentListener.holder.showProgressDialog(R.string.order_dealing_refund_text);
		parentListener.holder.outer.orderHelper.refund(orderId, new RefundActionCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
