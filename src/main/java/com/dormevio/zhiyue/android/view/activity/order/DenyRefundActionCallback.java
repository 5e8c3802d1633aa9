/*
 * Handles the reply to a denyRefund request sent from DenyRefundConfirmListener, reaching the
 * adapter and activity through two parentListener hops. onBegin shows the header progress bar. The
 * result hides it, dismisses the adapter's progress dialog, and then reports failure or, on
 * success, counts the change, reloads the list and shows the deny-refund success message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class DenyRefundActionCallback implements ActionHelper.ActionCallback {

	final DenyRefundConfirmListener parentListener;

	DenyRefundActionCallback(DenyRefundConfirmListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void handle(Exception exception, Object v, int retry) {
		handleActionResult(exception, (ActionMessage) v, retry);
	}

	@Override
	public void onBegin() {
		parentListener.parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void handleActionResult(Exception e, ActionMessage v, int retry) {
		parentListener.parentListener.holder.outer.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// progressDialog may be null, so it is only dismissed when set.
		if (parentListener.parentListener.holder.progressDialog != null)
			parentListener.parentListener.holder.progressDialog.dismiss();
		// A nonzero code fails even without an exception; the error text joins action_fail with
		// whichever messages are present.
		if (e != null || v == null || v.getCode() != 0) {
			String msg = parentListener.parentListener.holder.outer.getString(R.string.action_fail)
					+ (e == null ? "" : e.getMessage()) + (v == null ? "" : v.getMessage());
			parentListener.parentListener.holder.outer.showError(msg);
		} else {
			// The change count is raised before the reload so the activity's count already
			// includes this action when the list refreshes.
			parentListener.parentListener.holder.outer.changedCount++;
			parentListener.parentListener.holder.outer.reload();
			parentListener.parentListener.holder.outer.showMessage(R.string.order_deny_refund_success);
		}
	}
}
