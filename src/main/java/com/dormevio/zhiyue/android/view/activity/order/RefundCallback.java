/*
 * Receives the result of the shop refund request started by RefundDialogConfirmListener. onBegin
 * shows the activity's header spinner. handle hides the spinner and dismisses the adapter's
 * loading dialog if one is set. It then either shows an error, or raises the refresh counter,
 * reloads the list and shows the shop-refund success toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class RefundCallback implements ActionHelper.ActionCallback<ActionMessage> {
	final RefundDialogConfirmListener outer;

	RefundCallback(
			RefundDialogConfirmListener refundDialogConfirmListener) {
		outer = refundDialogConfirmListener;
	}

	@Override
	public void onBegin() {
		// Shows the header spinner while the request runs.
		outer.outer.itemHolder.listActivity.findViewById(
				R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception exception, ActionMessage actionmessage,
			int i) {
		// The spinner is hidden on both success and failure.
		outer.outer.itemHolder.listActivity.findViewById(
				R.id.header_progress).setVisibility(View.GONE);
		if (outer.outer.itemHolder.loadingDialog != null)
			outer.outer.itemHolder.loadingDialog.dismiss();
		// Failure is any exception, a missing message or a nonzero code. For example, an exception
		// with message "timeout" and a null message show the action-fail text followed by
		// "timeout".
		if (exception != null || actionmessage == null
				|| actionmessage.getCode() != 0) {
			String errorText = (new StringBuilder())
					.append(outer.outer.itemHolder.listActivity
							.getString(R.string.action_fail))
					.append(exception != null ? exception.getMessage()
							: "")
					.append(actionmessage != null ? actionmessage
							.getMessage() : "").toString();
			outer.outer.itemHolder.listActivity.showError(errorText);
			return;
		} else {
			// Raises the counter that LoadMoreListener passes into each OrderListCallback, before
			// reloading the list.
			outer.outer.itemHolder.listActivity.refreshCount++;
			outer.outer.itemHolder.listActivity.loadOrders();
			outer.outer.itemHolder.listActivity
					.showToast(R.string.order_refund_success_from_shop);
			return;
		}
	}
}
