/*
 * On the order detail screen, hides the keyboard for the detail activity's host view and shows a
 * refund confirmation dialog with an OK button. Accepting it runs RefundConfirmListener. Unlike
 * the list-row listeners, the order comes from the detail activity itself, so no lookup by view is
 * done.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundDialogClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity detailActivity;

	RefundDialogClickListener(
			OrderPlacedDetailActivity orderPlacedDetailActivity) {
		detailActivity = orderPlacedDetailActivity;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		PhoneUtils.hideKeyboard(detailActivity.hostView);
		// This ConfirmDialog.show overload takes a boolean, here true, before the listener rather
		// than a trailing null.
		ConfirmDialog.show(
				detailActivity,
				detailActivity.getLayoutInflater(),
				detailActivity
						.getString(R.string.order_dialog_refund_text),
				"",
				detailActivity
						.getString(R.string.btn_ok),
				true, new RefundConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
