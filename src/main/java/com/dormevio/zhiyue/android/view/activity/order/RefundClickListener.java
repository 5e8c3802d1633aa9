/*
 * Handles a tap on an order row's refund button. It finds the order for the tapped view, hides the
 * keyboard and asks for confirmation in a dialog. The refund request is sent only if the dialog is
 * accepted, through RefundDialogConfirmListener with the order id.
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
class RefundClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderPlacedAdapter itemHolder;

	RefundClickListener(OrderPlacedListActivity.OrderPlacedAdapter orderPlacedAdapter) {
		itemHolder = orderPlacedAdapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// A null order means nothing is bound to this view, so no dialog is shown.
		OrderOrderMeta apply = itemHolder.getMetaByView(v);
		if (apply != null) {
			String orderId = apply.getOrderId();
			PhoneUtils.hideKeyboard(v);
			ConfirmDialog.show(itemHolder.listActivity.getActivity(),
					itemHolder.layoutInflater,
							itemHolder.listActivity
									.getString(R.string.order_dialog_refund_text),
					"",
							itemHolder.listActivity
									.getString(R.string.order_refund_to_customer),
					new RefundDialogConfirmListener(this, orderId), null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
