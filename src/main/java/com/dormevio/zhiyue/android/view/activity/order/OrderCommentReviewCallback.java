/*
 * Receives the review lookup that OrderCommentClickListener starts for a single-product order.
 * onBegin shows the header progress bar and onReviewLoaded hides it. On success it opens
 * ProductCommentCustomerActivity for the order's first product, passing the first returned review
 * if there is one; otherwise it shows a failure toast.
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

class OrderCommentReviewCallback implements OrderApi.ReviewLoadListener {

	final OrderCommentClickListener parentListener;
	final OrderOrderMeta meta;
	final String orderId;

	OrderCommentReviewCallback(OrderCommentClickListener parentListener, OrderOrderMeta meta, String orderId) {
		this.parentListener = parentListener;
		this.meta = meta;
		this.orderId = orderId;
	}

	@Override
	public void onBegin() {
		parentListener.holder.outer.findViewById(R.id.header_progress)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReviewLoaded(Exception e, ProductReviewMetas pr,
			int reviewNum, boolean hasReview) {
		parentListener.holder.outer.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		// Success needs both no exception and a non-null result; an empty review list still counts
		// as success.
		if (e == null && pr != null) {
			// Stays null when no review exists, so the comment screen opens without an earlier
			// review; when there are several, only the first is used.
			ProductReviewMeta productReviewMeta = null;
			// 获取对应item(评论id)，用于修改评论
			if (pr.getItems() != null && pr.getItems().size() != 0)
				productReviewMeta = (ProductReviewMeta) pr.getItems().get(0);
			// get(0) relies on the click listener sending only orders with exactly one product
			// down this path.
			ProductCommentCustomerActivity.start(parentListener.holder.outer.getActivity(),
					(OrderProductCountMeta) meta.getProducts().get(0), productReviewMeta, orderId,
					5);

		} else {
			// For a null result with no exception, the toast is just the action_fail text and a
			// colon.
			ToastUtils.show(parentListener.holder.outer.getActivity(), parentListener.holder.outer
					.getString(R.string.action_fail) + ":"
					+ (e == null ? "" : e.getMessage()));
		}
	}
}
