/*
 * Click handler for the accept button of an order row. It looks up the row's order through the
 * adapter, disables the button so a second tap can't fire while the request runs, and asks the
 * activity's orderHelper to accept the order. ConfirmOrderCallback2 later re-enables the button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 接单按钮点击事件
 */
@NBSInstrumented
class ConfirmOrderClickListener2 implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	ConfirmOrderClickListener2(OrderPlacedListActivity.OrderPlacedAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderOrderMeta order = (OrderOrderMeta) holder.getOrder(v);
		// No order for this view: return without a request, but close the trace first so enter and
		// exit stay paired.
		if (order == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String orderId = order.getOrderId();
		v.setEnabled(false);
		holder.outer.orderHelper.acceptOrder(orderId, "", "", new ConfirmOrderCallback2(this, v));
		NBSEventTraceEngine.onClickEventExit();
	}
}
