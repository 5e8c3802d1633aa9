/*
 * Receives the result of the complete-order request started by ConfirmCustomerListener. onBegin
 * shows the activity's header spinner. handle hides the spinner and dismisses the adapter's
 * loading dialog if one is set. It then either shows an error, or raises the refresh counter,
 * reloads the list and shows a success toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ConfirmCallback implements ActionHelper.ActionCallback<ActionMessage> {
	final ConfirmCustomerListener outer;

	ConfirmCallback(ConfirmCustomerListener confirmcustomerlistener) {
		outer = confirmcustomerlistener;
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
		// The spinner is hidden on every outcome.
		outer.outer.itemHolder.listActivity.findViewById(
				R.id.header_progress).setVisibility(View.GONE);
		if (outer.outer.itemHolder.loadingDialog != null)
			outer.outer.itemHolder.loadingDialog.dismiss();
		// Failure is any exception, a missing message or a nonzero code. For example, no
		// exception, code 3 and message "busy" show the action-fail text directly followed by
		// "busy".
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
			// the list is reloaded.
			outer.outer.itemHolder.listActivity.refreshCount++;
			outer.outer.itemHolder.listActivity.loadOrders();
			outer.outer.itemHolder.listActivity
					.showToast(R.string.order_paied_to_shop);
			return;
		}
	}
}
