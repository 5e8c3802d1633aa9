/*
 * Reacts to a leave-group request, reaching the activity through MemberActionHolder's owner: the
 * header progress indicator is shown on start and hidden when the result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;

class LeaveCallback implements ArticleShareHelper.ShareResultCallback {

	final MemberActionHolder holder;

	LeaveCallback(MemberActionHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onBegin() {
		holder.owner.activity.findViewById(R.id.header_progress).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void handle(Exception ex, ActionMessage result) {
		holder.owner.activity.findViewById(R.id.header_progress).setVisibility(
				View.GONE);
		// Only a null exception with a non-null result of code 0 counts as success; otherwise the
		// generic failure message is shown and the view is left as it was.
		if (ex == null && result != null && result.getCode() == 0) {
			// Clears JOINED on the same intent key that JoinCallback sets, then rebuilds the view.
			holder.owner.activity.getIntent().putExtra("JOINED", false);
			holder.owner.activity.initView();
		} else {
			holder.owner.activity.showMessage(R.string.action_fail);
		}
	}

}
