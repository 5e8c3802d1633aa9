/*
 * Handles a tap on an article message row. It marks the statistics center, records a tracking
 * event for the message's article, and then opens that article through the adapter's shared
 * article opener, either as a tabloid item or as a plain article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;

class ArticleMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.ArticleMessageHolder owner;
	final Message message;

	ArticleMessageClickListener(MessageListAdapter.ArticleMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// 数据统计
		ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
		// The event is recorded before navigation, so it is sent whichever branch below opens the
		// article.
		TrackUtils.track(
				ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE, message.getArticle().getId(), ArticleLinkFactory.ReadSource.UNKNOW));
		// A blank tabloid item id falls through to openArticle with the article id alone.
		// Otherwise both ids go to openTabloidArticle.
		if (StringUtils.isNotBlank(message.getTabloidItemId()))
			owner.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
		else
			owner.adapter.articleOpener.openArticle(message.getArticle().getId(), false,1);
	}
}
