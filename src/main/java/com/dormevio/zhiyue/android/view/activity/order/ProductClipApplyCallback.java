/*
 * Reports the outcome of the single-product clip application sent by
 * ProductClipConfirmClickListener, updating the header spinner, status text and confirm button of
 * that listener's activity. onBegin shows the spinner. handle casts the result to ActionMessage
 * and passes it to showApplyResult, which hides the spinner again and applies the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ProductClipApplyCallback implements ActionHelper.ActionCallback {
	
	/**
	 * Held only to reach its activity field.
	 */
	final ProductClipConfirmClickListener clipListener;

	ProductClipApplyCallback(ProductClipConfirmClickListener clipListener) {
		this.clipListener = clipListener;
	}
	
	public void handle(Exception e, Object actionMessage, int actionId) {
		showApplyResult(e, (ActionMessage) actionMessage, actionId);
	}

	@Override
	public void onBegin() {
		clipListener.activity.findViewById(R.id.header_progress).setVisibility(ImageView.VISIBLE);
	}
	
	public void showApplyResult(Exception e, ActionMessage  actionMessage, int actionId) {
		clipListener.activity.findViewById(R.id.header_progress).setVisibility(ImageView.GONE);

		// Success needs no exception, a non-null message and code 0. It then sets canApply to
		// false, so the clip row listeners ignore later taps.
		if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
			clipListener.activity.showNotice(R.string.product_apply_clip_confirm_notice);
			((TextView)clipListener.activity.findViewById(R.id.text_product_clip_status)).setText(R.string.product_apply_clip_confirm);
			clipListener.activity.canApply = false;
		} else {
			// The confirm button, disabled when the request was sent, is enabled again for a
			// retry. The error text appends the exception and server messages, each left out when
			// null.
			clipListener.activity.findViewById(R.id.btn_confirm).setEnabled(true);
			clipListener.activity.showError(clipListener.activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : "")
					+ (actionMessage != null ? actionMessage.getMessage() : ""));
		}
	}
}
