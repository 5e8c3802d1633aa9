/*
 * Receives the review lookup that OrderReviewClickListener starts for a single-product order.
 * onBegin shows the header progress bar and onReviewLoaded hides it. On success it opens
 * ProductCommentCustomerActivity for the order's only product with the first returned review, or
 * null when there is none; on failure it shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * 评论订单CallBack
 */
class OrderReviewLoadCallback implements OrderApi.ReviewLoadListener {


	final OrderReviewClickListener parentListener;
	final OrderOrderMeta meta;
	final String orderId;

	OrderReviewLoadCallback(OrderReviewClickListener parentListener, OrderOrderMeta meta, String orderId) {
		this.parentListener = parentListener;
		this.meta = meta;
		this.orderId = orderId;
	}

	@Override
	public void onBegin() {
		parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void onReviewLoaded(Exception e, ProductReviewMetas pr,
			int reviewNum, boolean hasReview) {
		parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// Both a null exception and a non-null result are needed; an empty item list still counts
		// as success and simply opens the screen with no review.
		if (e == null && pr != null) {
			// Only the first returned item is used; any further reviews are ignored.
			ProductReviewMeta productReviewMeta = null;
			// 获取对应item(评论id)，用于修改评论
			if (pr.getItems() != null && pr.getItems().size() != 0)
				productReviewMeta = (ProductReviewMeta) pr.getItems().get(0);
			// meta.getProducts().get(0) is the single product, because the click listener only
			// takes this path for one-product orders.
			ProductCommentCustomerActivity.start(parentListener.holder.outer.getActivity(),
					(OrderProductCountMeta) meta.getProducts().get(0), productReviewMeta, orderId,
					5);

		} else {
			// With a null result and no exception, the toast shows only the action_fail text
			// followed by a colon.
			ToastUtils.show(parentListener.holder.outer.getActivity(), this.parentListener.holder.outer
					.getString(R.string.action_fail) + ":"
					+ (e == null ? "" : e.getMessage()));
		}
	}
}
