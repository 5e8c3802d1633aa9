/*
 * Opens the topic list screen for a subject row's topic. It passes the topic's subject id and clip
 * id, "profile" as the source and the row position, between the tracing engine's enter and exit
 * hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicClickListener implements View.OnClickListener {

	final SubjectItemBinder owner;
	final TopicListBean topic;
	final ViewHolderAdapter.ItemPosition itemPosition;

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
		// A null item position passes 0 in place of a row position.
		TopicListActivity.start(owner.activity.getActivity(), this.topic.getSubjectId(), this.topic.getClipId(), "profile", this.itemPosition == null ? 0 : this.itemPosition.getPosition());
        NBSEventTraceEngine.onClickEventExit();
	}

	TopicClickListener(SubjectItemBinder owner, TopicListBean topic, ViewHolderAdapter.ItemPosition itemPosition) {
		this.owner = owner;
		this.topic = topic;
		this.itemPosition = itemPosition;
	}
}
