/*
 * Click handler for an order's comment button that picks a route by product count. With a single
 * product it first loads the order's existing reviews, so OrderCommentReviewCallback can open the
 * single-product comment screen with any earlier review. Any other count opens the product comment
 * list screen directly.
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
 * OrderCommentClick
 */
@NBSInstrumented
class OrderCommentClickListener implements View.OnClickListener {

	final OrderPlacedListActivity.OrderPlacedAdapter holder;

	OrderCommentClickListener(OrderPlacedListActivity.OrderPlacedAdapter holder) {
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

		// 单个商品时先查询已有评论
		if (order.getProducts().size() == 1) {
			// A fresh OrderApi is built from the application's model on each click; the
			// application object must be a ZhiyueApplication for this cast.
			OrderApi api = new OrderApi(
					((ZhiyueApplication) holder.outer.getApplication())
							.getZhiyueModel());
			// The callback keeps the order so it can later take the single product from it.
			api.loadReviews(orderId, true, null, false,
					new OrderCommentReviewCallback(this, order, orderId));
		} else {
			// Any count other than one, zero included, lands here without a lookup.
			OrderProductCommentListActivity.start(holder.outer.getActivity(),
					order.getProducts(), order.getOrderId(),
					4);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
