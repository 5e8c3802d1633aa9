/*
 * Runs when the close confirmation is accepted. It shows a progress message through the adapter
 * and asks the list activity's order API to cancel the stored order, passing two empty strings.
 * The result goes to an OrderDoneCallback.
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
class CloseOrderConfirmListener implements ConfirmDialog.ConfirmListener {
	final CloseOrderClickListener outer;
	/**
	 * Captured when the dialog was opened, so the request targets the row that was tapped then.
	 */
	final String orderId;

	CloseOrderConfirmListener(
			CloseOrderClickListener closeOrderClickListener, String orderId) {
		outer = closeOrderClickListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		outer.itemHolder.showProgress(R.string.order_doing_deal_text);
		// Closes the order as cancelling does, with its own callback.
		outer.itemHolder.listActivity.orderApi.cancelOrder(orderId, "", "",
				new OrderDoneCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
