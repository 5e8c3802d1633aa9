/*
 * Click handler for an order row's deny-refund button. It finds the row's order, hides the
 * keyboard and opens a confirm dialog. Only the dialog's OK button sends the request, through a
 * DenyRefundConfirmListener that carries this listener and the order id.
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
 * 拒绝退款按钮
 */
@NBSInstrumented
class DenyRefundClickListener implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	DenyRefundClickListener(OrderPlacedListActivity.OrderPlacedAdapter holder) {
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
		// The order id is copied into the confirm listener here, so the later request targets the
		// row that was tapped.
		ConfirmDialog.show(holder.outer.getActivity(), holder.inflater,
				holder.outer.getString(R.string.order_deny_refund_text),
				"", holder.outer.getString(R.string.btn_ok),
				new DenyRefundConfirmListener(this, orderId), null);
		NBSEventTraceEngine.onClickEventExit();
	}
}
