/*
 * Click handler for an order row's refund button. It finds the row's order, hides the keyboard and
 * opens a confirm dialog. The refund is sent only when the user confirms, through a
 * RefundConfirmListener2 that holds this listener and the order id.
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

/**
 * 退款按钮
 */
@NBSInstrumented
class RefundClickListener2 implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	RefundClickListener2(OrderPlacedListActivity.OrderPlacedAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderOrderMeta order = (OrderOrderMeta) holder.getOrder(v);
		// Rows without an order do nothing; the trace exit still runs before returning.
		if (order == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String orderId = order.getOrderId();
		PhoneUtils.hideSoftInput(v);
		// The confirm button uses the refund-to-customer text, and the order id is fixed into the
		// confirm listener at this point.
		ConfirmDialog.show(holder.outer.getActivity(), holder.inflater,
				holder.outer.getString(R.string.order_dialog_refund_text),
				"", holder.outer.getString(R.string.order_refund_to_customer),
				new RefundConfirmListener2(this, orderId), null);
		NBSEventTraceEngine.onClickEventExit();
	}
}
