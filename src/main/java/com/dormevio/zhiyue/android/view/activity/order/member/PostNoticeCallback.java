/*
 * Tracks a group notice submission on MemberGroupNoticeActivity: while it runs, btn_post is made
 * unclickable and the header progress is shown, and afterwards both are restored. Success shows a
 * toast and closes the screen, while failure reports the error and calls resetPostState.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;

class PostNoticeCallback implements ArticleShareHelper.ShareResultCallback {

	final MemberGroupNoticeActivity activity;

	PostNoticeCallback(MemberGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.btn_post).setClickable(false);
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception ex, ActionMessage result) {
		// Restored before branching, so the button works again after both success and failure.
		activity.findViewById(R.id.btn_post).setClickable(true);
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex == null && result.getCode() == 0) {
			ToastUtils.showToast(activity.getActivity(),
					R.string.member_group_notice_post_success);
			activity.finish();
		} else {
			// An exception is reported through showError; a non-zero result code with no exception
			// falls back to the error_send_sms string.
			if (ex != null) {
				ToastUtils.showError(activity.getActivity(), ex);
			} else {
				ToastUtils.showToast(activity.getActivity(),
						R.string.error_send_sms);
			}
			activity.resetPostState();
		}
	}

}
