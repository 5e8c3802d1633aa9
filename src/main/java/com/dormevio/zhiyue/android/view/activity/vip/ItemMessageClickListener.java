/*
 * Handles a tap on an item message. It records the statistics center and a tracking event, then
 * opens the item through the adapter's article opener, as a tabloid article when a tabloid item id
 * is present.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;

class ItemMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.CouponMessageHolder owner;
	final Message message;

	ItemMessageClickListener(MessageListAdapter.CouponMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// 数据统计
		ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
		// The message's item id, not an article object, is the link target for both tracking and
		// opening.
		TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,
				message.getItemId(), ArticleLinkFactory.ReadSource.UNKNOW));
		// A blank tabloid item id sends the item id to openArticle. Otherwise the tabloid id and
		// item id go to openTabloidArticle together.
		if (StringUtils.isNotBlank(message.getTabloidItemId())) {
			owner.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(), message.getItemId());
		} else {
			owner.adapter.articleOpener.openArticle(message.getItemId(), false,1);
		}
	}
}
