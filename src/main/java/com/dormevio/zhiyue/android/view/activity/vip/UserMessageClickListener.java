/*
 * On a tap in an article message row, opens the profile of the message's user. It starts
 * UserProfileLauncher from the adapter's activity with the user id and a false flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;

class UserMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.ArticleMessageHolder owner;
	final Message message;

	UserMessageClickListener(MessageListAdapter.ArticleMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		UserProfileLauncher.start(owner.adapter.activity,
				message.getUser().getUserId(), false);
	}
}
