/*
 * Opens the topic list for the subject referenced by a message when the bound view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

class TopicMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.TopicMessageHolder owner;
	final Message message;
	final Activity activity;

	TopicMessageClickListener(MessageListAdapter.TopicMessageHolder owner, Message message, Activity activity) {
		this.owner = owner;
		this.message = message;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The subject id and clip id both come from the message's subject info. They go to
		// TopicListActivity with the literal arguments "other" and 0.
		String subjectId = message.getSubjectInfo().getSubjectId();
		String clipId = message.getSubjectInfo().getClipId();
		TopicListActivity.start(activity, subjectId, clipId, "other", 0);
	}
}
