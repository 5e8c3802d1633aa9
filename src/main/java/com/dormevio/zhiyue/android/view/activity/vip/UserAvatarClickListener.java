/*
 * On a tap in a user message row, opens the profile of the user attached to the message. It
 * launches UserProfileLauncher from the adapter's activity with that user's id and false.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;

class UserAvatarClickListener implements View.OnClickListener {

	final MessageListAdapter.UserMessageHolder owner;
	final Message message;

	UserAvatarClickListener(MessageListAdapter.UserMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		UserProfileLauncher.start(owner.adapter.activity,
				message.getUser().getUserId(), false);
	}
}
