/*
 * Click handler for an order's pay button. It joins the order's product ids into one string, hides
 * the keyboard, and opens OrderPayActivity with the order id, share-discount flag, product ids and
 * pay info. No request goes to the server from here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 点击去付款按钮
 */
@NBSInstrumented
class OrderPayClickListener implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	OrderPayClickListener(OrderPlacedListActivity.OrderPlacedAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		OrderOrderMeta order = (OrderOrderMeta) holder.getOrder(v);

		// Missing order: close the trace and return before touching the product list.
		if (order == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// 获取到订单里面的productId
		List<OrderProductCountMeta> productCountMetas = order.getProducts();
		// 拼接字符串
		String productIds = "";
		// A null product list leaves productIds empty. Each id gets a leading semicolon, so
		// products with ids 7 and 9 give ";7;9".
		for (int j = 0; productCountMetas != null && j < productCountMetas.size(); j++) {
			OrderProductCountMeta productCountMeta = productCountMetas.get(j);
			productIds += ";" + productCountMeta.getId();
		}

		PhoneUtils.hideSoftInput(v);
		String orderId = order.getOrderId();
		float amount = Float.valueOf(order.getAmount());
		float turnover = Float.valueOf(order.getTurnover());
		float discount = Float.valueOf(order.getDiscount());
		// The id string keeps its leading semicolon when passed on.
		OrderPayActivity.start(holder.outer.getActivity(), orderId, order.getIsShareDiscount(), 1,
				productIds, false, order.getPayInfo());
		NBSEventTraceEngine.onClickEventExit();
	}

}
