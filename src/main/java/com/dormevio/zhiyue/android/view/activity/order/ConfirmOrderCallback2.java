/*
 * Handles the server reply to an acceptOrder request started by ConfirmOrderClickListener2.
 * onBegin shows the activity's header progress bar. The result path hides that bar, re-enables the
 * tapped button, and then either shows an error or counts the change and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ConfirmOrderCallback2 implements ActionHelper.ActionCallback {

	final ConfirmOrderClickListener2 parentListener;

	/**
	 * The button that the click listener disabled; it is re-enabled on every reply, so the user
	 * can retry after a failure.
	 */
	final View view;

	ConfirmOrderCallback2(ConfirmOrderClickListener2 parentListener, View view) {
		this.parentListener = parentListener;
		this.view = view;
	}

	@Override
	public void handle(Exception exception, Object v, int retry) {
		handleActionResult(exception, (ActionMessage) v, retry);
	}

	@Override
	public void onBegin() {
		parentListener.holder.outer.findViewById(R.id.header_progress)
				.setVisibility(View.VISIBLE);
	}

	public void handleActionResult(Exception e, ActionMessage v, int retry) {
		parentListener.holder.outer.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		view.setEnabled(true);
		// Any exception, a missing reply or a nonzero code counts as failure. The message is the
		// action_fail text followed by whichever of the exception and reply messages exist; with
		// no exception and a code-1 reply, only the reply's message is appended.
		if (e != null || v == null || v.getCode() != 0) {
			String msg = parentListener.holder.outer.getString(R.string.action_fail)
					+ (e == null ? "" : e.getMessage()) + (v == null ? "" : v.getMessage());
			parentListener.holder.outer.showError(msg);
		} else {
			parentListener.holder.outer.changedCount++;
			parentListener.holder.outer.reload();
		}
	}
}
