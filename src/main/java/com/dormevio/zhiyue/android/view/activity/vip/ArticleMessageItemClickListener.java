/*
 * Handles a tap on an article entry in a coupon message row. It records the statistics center and
 * a tracking event for the message's article, then opens that article, choosing the tabloid path
 * when the message names a tabloid item.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;

class ArticleMessageItemClickListener implements View.OnClickListener {

	final MessageListAdapter.CouponMessageHolder owner;
	final Message message;

	ArticleMessageItemClickListener(MessageListAdapter.CouponMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// 数据统计
		ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);

		// Tracking uses the article id and happens before the opener is called.
		TrackUtils.track(
				ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE, message.getArticle().getId(), ArticleLinkFactory.ReadSource.UNKNOW));
		// With a blank tabloid item id, only the article id is needed and the plain article path
		// is taken.
		if (StringUtils.isNotBlank(message.getTabloidItemId()))
			owner.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
		else
			owner.adapter.articleOpener.openArticle(message.getArticle().getId(), false,1);
	}
}
