/*
 * Receives the result of the refund-to-customer request started by RefundCustomerConfirmListener.
 * onBegin shows the activity's header spinner. handle hides the spinner and dismisses the
 * adapter's loading dialog if one is set. It then either reports the failure, or raises the
 * refresh counter, reloads the list and shows the refund-applied toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class RefundCustomerCallback implements ActionHelper.ActionCallback<ActionMessage> {
	final RefundCustomerConfirmListener outer;

	RefundCustomerCallback(
			RefundCustomerConfirmListener refundcustomerconfirmlistener) {
		outer = refundcustomerconfirmlistener;
	}

	@Override
	public void onBegin() {
		// Shows the header spinner.
		outer.outer.itemHolder.listActivity.findViewById(
				R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception exception, ActionMessage actionmessage,
			int i) {
		// Hides the spinner whatever the outcome.
		outer.outer.itemHolder.listActivity.findViewById(
				R.id.header_progress).setVisibility(View.GONE);
		if (outer.outer.itemHolder.loadingDialog != null)
			outer.outer.itemHolder.loadingDialog.dismiss();
		// Failure is any exception, a missing message or a nonzero code. For example, code 2 with
		// message "denied" shows the action-fail text directly followed by "denied".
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
			// the reload starts.
			outer.outer.itemHolder.listActivity.refreshCount++;
			outer.outer.itemHolder.listActivity.loadOrders();
			outer.outer.itemHolder.listActivity
					.showToast(R.string.order_applied_refund_text);
			return;
		}
	}
}
