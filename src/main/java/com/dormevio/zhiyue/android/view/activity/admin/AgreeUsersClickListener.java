/*
 * Opens the list of users who agreed with an article when the agree-users view is clicked.
 * LikeResultCallback installs this listener after a like finishes, and it reaches the host
 * activity through that callback's LikeClickListener rather than holding the activity itself.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点赞用户列表的回调
 *
 */
@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {

	final LikeResultCallback likeCallback;
	final Article article;

	AgreeUsersClickListener(LikeResultCallback likeCallback, Article article) {
		this.likeCallback = likeCallback;
		this.article = article;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The article id comes from the article that onLiked received, not from the activity, and
		// the trailing 0 is passed through unchanged.
		ArticleAgreeUsersActivity.start(
				likeCallback.likeListener.activity.getActivity(),
				article.getId(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}

}
