/*
 * Runs when the confirm dialog is accepted. It shows a progress message through the adapter and
 * asks the list activity's order API to complete the stored order. The outcome is handled by a
 * ConfirmCallback.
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
class ConfirmCustomerListener implements ConfirmDialog.ConfirmListener {
	final ConfirmClickListener outer;
	final String orderId;

	ConfirmCustomerListener(ConfirmClickListener confirmClickListener, String orderId) {
		outer = confirmClickListener;
		this.orderId = orderId;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// Progress appears before the request starts; ConfirmCallback later dismisses the
		// adapter's loadingDialog if it is set.
		outer.itemHolder.showProgress(R.string.order_pay_fail_apli_doing);
		outer.itemHolder.listActivity.orderApi.completeOrder(orderId, new ConfirmCallback(
				this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
