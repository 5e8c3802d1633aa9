/*
 * Applies a loaded user to OtherUserInfoActivity. On success it hides the loading view and creates
 * the activity's "all" activities task for that user. A user not on the block list gets the
 * activities loaded, the profile shown and blocked cleared. A blocked user gets only a plain
 * header title, and blocked is set. On failure a toast appears and the loading view stays visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.task.UserActivitiesTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class UserInfoLoadCallback implements UserLoadTask.Callback {

	final OtherUserInfoActivity activity;

	UserInfoLoadCallback(OtherUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, User user) {
		if (e == null && user != null) {
			activity.loadingView.setStatus(View.GONE, false);
			// The task is created for blocked users too, but only the unblocked branch calls load
			// on it.
			activity.activitiesTask = new UserActivitiesTask(activity.getActivity(), activity.activitiesView, activity.userId, "all", user);
			if (!user.getCodeBlackList()) {
				activity.activitiesTask.load(true);
				activity.showUserInfo(user);
				activity.blocked = false;
			} else {
				// Alpha 0 makes the header background fully transparent, leaving only the fixed
				// title text.
				activity.headerView.getBackground().setAlpha(0);
				((TextView) activity.headerView.findViewById(R.id.tv_real_header_title)).setText(R.string.user_info_title);
				activity.blocked = true;
			}
		} else {
			ToastUtils.showToast(activity.getActivity(), "加载失败");
			activity.loadingView.setStatus(View.VISIBLE, false);
		}

	}

	/**
	 * Nothing happens when loading begins.
	 */
	@Override
	public void onBeginLoad() {
	}
}
