/*
 * Reacts to an apply-to-group request started by ApplyClickListener: it shows the header progress
 * indicator when the request begins and hides it when handle runs.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;

class JoinCallback implements ArticleShareHelper.ShareResultCallback {

	final ApplyClickListener parent;

	JoinCallback(ApplyClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.activity.findViewById(R.id.header_progress).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void handle(Exception ex, ActionMessage result) {
		parent.activity.findViewById(R.id.header_progress).setVisibility(
				View.GONE);
		// Success needs no exception, a non-null result and code 0; anything else shows the
		// generic failure message and leaves the view as it is.
		if (ex == null && result != null && result.getCode() == 0) {
			// JOINED is set on the activity's own intent before initView rebuilds the screen;
			// LeaveCallback writes false to the same key.
			parent.activity.getIntent().putExtra("JOINED", true);
			parent.activity.initView();
		} else {
			parent.activity.showMessage(R.string.action_fail);
		}
	}

}
