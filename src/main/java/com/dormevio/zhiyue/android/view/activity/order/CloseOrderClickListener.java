/*
 * Handles a tap on an order row's close button. It looks up the order behind the tapped view
 * through the adapter, hides the soft keyboard and opens a confirmation dialog. Accepting that
 * dialog runs a CloseOrderConfirmListener that carries the order id. No request is sent from here;
 * the server call starts only when the dialog is confirmed.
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
class CloseOrderClickListener implements View.OnClickListener {
	/**
	 * Adapter that maps tapped views to orders and gives access to the list activity, its inflater
	 * and its progress display.
	 */
	final OrderPlacedListActivity.OrderPlacedAdapter itemHolder;

	CloseOrderClickListener(OrderPlacedListActivity.OrderPlacedAdapter orderPlacedAdapter) {
		itemHolder = orderPlacedAdapter;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		// A null result means no order is bound to this view, and the tap then does nothing.
		OrderOrderMeta apply = itemHolder.getMetaByView(v);
		if (apply != null) {
			String orderId = apply.getOrderId();
			PhoneUtils.hideKeyboard(v);
			ConfirmDialog
					.show(itemHolder.listActivity.getActivity(),
							itemHolder.layoutInflater,
									itemHolder.listActivity
											.getString(R.string.order_to_do_comfirm_customer),
									"",
									itemHolder.listActivity
											.getString(R.string.order_confirm_order_close),
							new CloseOrderConfirmListener(this, orderId), null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
