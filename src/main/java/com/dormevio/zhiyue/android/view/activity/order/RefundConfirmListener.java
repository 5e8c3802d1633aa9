/*
 * Runs when the refund confirmation on the order detail screen is accepted. It shows a progress
 * message on the detail activity and builds a new OrderApi from the application's model. It then
 * requests a refund of the detail activity's order id with two empty strings. The result goes to
 * the detail activity's RefundResultCallback, built with the shop-refund success string id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundConfirmListener implements ConfirmDialog.ConfirmListener {
	final RefundDialogClickListener outer;

	RefundConfirmListener(
			RefundDialogClickListener refundDialogClickListener1) {
		outer = refundDialogClickListener1;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		outer.detailActivity
				.showProgress(R.string.order_dealing_refund_text);
		// Built here because this path reaches only the detail activity, which has no list
		// activity whose orderApi could be reused.
		OrderApi orderApi = new OrderApi(
				((ZhiyueApplication) outer.detailActivity.getApplication())
						.getModel());
		orderApi.refundOrder(
				outer.detailActivity.orderId,
				"",
				"",
				outer.detailActivity.new RefundResultCallback(
						R.string.order_refund_success_from_shop));
		NBSEventTraceEngine.onClickEventExit();
	}
}
