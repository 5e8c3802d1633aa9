/*
 * Handles the reply to a refund request sent from RefundConfirmListener2, reaching the adapter and
 * activity through two parentListener hops. onBegin shows the header progress bar. The result
 * hides it, dismisses the adapter's progress dialog, and then reports failure or, on success,
 * counts the change, reloads the list and shows the shop-refund success message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class RefundActionCallback implements ActionHelper.ActionCallback {

	final RefundConfirmListener2 parentListener;

	RefundActionCallback(RefundConfirmListener2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void handle(Exception exception, Object v, int retry) {
		handleActionResult(exception, (ActionMessage) v, retry);
	}

	@Override
	public void onBegin() {
		parentListener.parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(
				View.VISIBLE);
	}

	public void handleActionResult(Exception e, ActionMessage v, int retry) {
		parentListener.parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(
				View.GONE);
		// The dialog shown by the confirm listener is dismissed only when present, since the field
		// may be null.
		if (parentListener.parentListener.holder.progressDialog != null)
			parentListener.parentListener.holder.progressDialog.dismiss();
		// Failure is any exception, a missing reply or a nonzero code; the message appends the
		// exception text and then the reply text, each only when present.
		if (e != null || v == null || v.getCode() != 0) {
			String msg = parentListener.parentListener.holder.outer
					.getString(R.string.action_fail)
					+ (e == null ? "" : e.getMessage())
					+ (v == null ? "" : v.getMessage());
			parentListener.parentListener.holder.outer.showError(msg);
		} else {
			// The change count is raised before the reload, and the success message is shown only
			// after the reload has been requested.
			parentListener.parentListener.holder.outer.changedCount++;
			parentListener.parentListener.holder.outer.reload();
			parentListener.parentListener.holder.outer
					.showMessage(R.string.order_refund_success_from_shop);
		}
	}
}
