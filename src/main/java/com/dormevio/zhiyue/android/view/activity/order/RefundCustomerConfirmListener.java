/*
 * Runs when the refund-to-customer dialog is accepted. It shows the refund progress message
 * through the adapter and asks the list activity's order API to refund the stored order to the
 * customer. RefundCustomerCallback handles the outcome.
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
class RefundCustomerConfirmListener implements ConfirmDialog.ConfirmListener {
	final RefundCustomerClickListener outer;
	final String orderId;

	RefundCustomerConfirmListener(
			RefundCustomerClickListener refundCustomerClickListener,
			String orderId) {
		outer = refundCustomerClickListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// Progress appears before the request; RefundCustomerCallback later dismisses the
		// adapter's loadingDialog if it is set.
		outer.itemHolder.showProgress(R.string.order_dealing_refund_text);
		outer.itemHolder.listActivity.orderApi.refundToCustomer(orderId,
				new RefundCustomerCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
