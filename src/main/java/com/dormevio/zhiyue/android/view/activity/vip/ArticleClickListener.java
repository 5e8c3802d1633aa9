/*
 * Click handler for a subject row. It opens the row's article through the SubjectItemBinder that
 * created it, then records a tracking event built from the article's item id, the row position and
 * the article's type. The tracing engine's enter and exit calls wrap all of this work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

	final SubjectItemBinder owner;
	final ArticleBvo article;
	final ViewHolderAdapter.ItemPosition itemPosition;

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);
		// This passes false as the flag that openArticle forwards to the activity's article
		// opener; a deleted article gets a toast instead.
		owner.openArticle(this.article, false);
		TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.SUBJECT_ARTICLE, this.article.getItemId(), this.itemPosition.getPosition(), ArticleLinkFactory.getArticleType(this.article)));
        NBSEventTraceEngine.onClickEventExit();
	}

	ArticleClickListener(SubjectItemBinder owner, ArticleBvo article, ViewHolderAdapter.ItemPosition itemPosition) {
		this.owner = owner;
		this.article = article;
		this.itemPosition = itemPosition;
	}
}
