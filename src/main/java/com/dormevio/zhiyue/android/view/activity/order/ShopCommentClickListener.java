/*
 * Click handler for a row's shop comment button. It finds the row's order, hides the keyboard and
 * opens ProductCommentShopActivity with the order id and all of its products. Unlike the customer
 * comment path, no reviews are loaded first and the product count doesn't change the route.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * ShopCommentClick
 */
@NBSInstrumented
class ShopCommentClickListener implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	ShopCommentClickListener(OrderPlacedListActivity.OrderPlacedAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderOrderMeta order = (OrderOrderMeta) holder.getOrder(v);
		// No order: close the trace and return without opening anything.
		if (order == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String orderId = order.getOrderId();
		PhoneUtils.hideSoftInput(v);

		ProductCommentShopActivity.start(holder.outer.getActivity(),
				orderId, order.getProducts(), 6);
		NBSEventTraceEngine.onClickEventExit();
	}
}
