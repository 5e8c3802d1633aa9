/*
 * Handles a tap on an order row's confirm button. It looks up the order for the tapped view, hides
 * the keyboard and opens a confirmation dialog. Only accepting that dialog, through
 * ConfirmCustomerListener with the order id, sends the complete-order request.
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
class ConfirmClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderPlacedAdapter itemHolder;

	ConfirmClickListener(OrderPlacedListActivity.OrderPlacedAdapter orderPlacedAdapter) {
		itemHolder = orderPlacedAdapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// With no order bound to the view the tap is ignored, so no dialog opens.
		OrderOrderMeta apply = itemHolder.getMetaByView(v);
		if (apply != null) {
			String orderId = apply.getOrderId();
			PhoneUtils.hideKeyboard(v);
			ConfirmDialog.show(itemHolder.listActivity.getActivity(),
					itemHolder.layoutInflater,
							itemHolder.listActivity
									.getString(R.string.order_confirm_customer_dialog_text),
					"",
							itemHolder.listActivity
									.getString(R.string.order_confirm_text),
					new ConfirmCustomerListener(this, orderId), null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
