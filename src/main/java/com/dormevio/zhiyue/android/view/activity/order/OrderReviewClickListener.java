/*
 * Click handler for an order's review button that matches OrderCommentClickListener but answers
 * through OrderReviewLoadCallback. With one product it first looks up the order's existing
 * reviews, so the single-product review screen can open with any earlier review. Any other product
 * count opens the product comment list screen right away.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OrderReviewClick
 */
@NBSInstrumented
class OrderReviewClickListener implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	OrderReviewClickListener(OrderPlacedListActivity.OrderPlacedAdapter holder) {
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
		PhoneUtils.hideSoftInput(v);

		// Exactly one product takes the lookup path, which OrderReviewLoadCallback depends on when
		// it reads products.get(0).
		if (order.getProducts().size() == 1) {
			OrderApi api = new OrderApi(
					((ZhiyueApplication) holder.outer.getApplication())
							.getZhiyueModel());
			api.loadReviews(orderId, true, null, false,
					new OrderReviewLoadCallback(this, order, orderId));
		} else {
			// Zero or several products skip the review lookup entirely.
			OrderProductCommentListActivity.start(holder.outer.getActivity(),
					order.getProducts(), order.getOrderId(),
					4);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
