/*
 * Handles the reply to an order-done request, reaching the activity and adapter through
 * owner.outer.itemHolder. onBegin shows the header progress bar. The result hides it, dismisses
 * the progress dialog when set, and then either shows the combined error text or counts the
 * change, reloads the list and shows the order-done message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * 确认收货CallBack
 */
class OrderDoneCallback implements ActionHelper.ActionCallback {

	final CloseOrderConfirmListener owner;

	OrderDoneCallback(CloseOrderConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Exception exception, Object v, int retry) {
		handleActionResult(exception, (ActionMessage) v, retry);
	}

	@Override
	public void onBegin() {
		owner.outer.itemHolder.outer.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleActionResult(Exception e, ActionMessage v, int retry) {
		owner.outer.itemHolder.outer.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The progress dialog may be absent, so it is dismissed only when non-null.
		if (owner.outer.itemHolder.progressDialog != null)
			owner.outer.itemHolder.progressDialog.dismiss();
		// A nonzero code fails even with no exception; for example, a null exception with code 2
		// yields the action_fail text plus only the reply message.
		if (e != null || v == null || v.getCode() != 0) {
			String msg = this.owner.outer.itemHolder.outer.getString(R.string.action_fail)
					+ (e == null ? "" : e.getMessage()) + (v == null ? "" : v.getMessage());
			owner.outer.itemHolder.outer.showError(msg);
		} else {
			owner.outer.itemHolder.outer.changedCount++;
			owner.outer.itemHolder.outer.reload();
			owner.outer.itemHolder.outer.showMessage(R.string.order_done_text);
		}
	}
}
