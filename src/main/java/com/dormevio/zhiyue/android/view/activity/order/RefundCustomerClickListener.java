/*
 * Handles a tap on an order row's refund-to-customer button. It looks up the order for the tapped
 * view, hides the keyboard and opens a confirmation dialog. Accepting the dialog runs
 * RefundCustomerConfirmListener with the order id, which sends the request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundCustomerClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderPlacedAdapter itemHolder;

	RefundCustomerClickListener(OrderPlacedListActivity.OrderPlacedAdapter orderPlacedAdapter) {
		itemHolder = orderPlacedAdapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// A tap on a view with no bound order does nothing, so no dialog opens and no request is
		// made.
		OrderOrderMeta apply = itemHolder.getMetaByView(v);
		if (apply != null) {
			String orderId = apply.getOrderId();
			PhoneUtils.hideKeyboard(v);
			ConfirmDialog.show(itemHolder.listActivity.getActivity(),
					itemHolder.layoutInflater,
							itemHolder.listActivity
									.getString(R.string.order_refund_customer_dialog_text),
					"",
							itemHolder.listActivity
									.getString(R.string.order_refund_text),
					new RefundCustomerConfirmListener(this, orderId), null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
