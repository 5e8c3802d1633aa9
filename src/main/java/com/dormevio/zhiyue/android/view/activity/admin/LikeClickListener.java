/*
 * Sends a like for the given article when the like view is clicked, using a fresh LikeHandler
 * built from the activity's application context, model and likeView. A new LikeResultCallback that
 * wraps this listener receives the result and updates the agree users on the page.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeHandler;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点赞的回调
 *
 */
@NBSInstrumented
class LikeClickListener implements View.OnClickListener {

	final TougaoPreviewActivity activity;
	final Article article;

	LikeClickListener(TougaoPreviewActivity activity, Article article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Each click builds a new handler and callback; none are reused between clicks.
		new LikeHandler(activity.getApplicationContext(), activity.zhiyueModel,
				activity.likeView, new LikeResultCallback(this)).like(article);
		NBSEventTraceEngine.onClickEventExit();
	}

}
