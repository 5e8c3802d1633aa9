/*
 * Click handler for a row's process-order button. It disables the button, shows the adapter's
 * progress dialog with the dealing-shop text, and asks the activity's orderHelper to process the
 * order. ConfirmOrderCallback receives this listener and the button so the result handler can
 * reach them.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 处理订单按钮点击事件
 */
@NBSInstrumented
class OrderPlacedHolder implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	OrderPlacedHolder(OrderPlacedListActivity.OrderPlacedAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderOrderMeta order = (OrderOrderMeta) holder.getOrder(v);
		if (order == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String orderId = order.getOrderId();
		// Disabled before the request so a second tap can't send a duplicate while it runs.
		v.setEnabled(false);
		holder.showProgressDialog(R.string.order_dealing_shop_text);
		holder.outer.orderHelper.processOrder(orderId, new ConfirmOrderCallback(this, v));
		NBSEventTraceEngine.onClickEventExit();
	}

}
