/*
 * Opens the receive detail screen for the red packet carried by a user message, after recording
 * the statistics center and a tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;

class RedPacketMessageClickListener implements View.OnClickListener {

	final MessageListAdapter.UserMessageHolder owner;
	final Message message;

	RedPacketMessageClickListener(MessageListAdapter.UserMessageHolder owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// 数据统计
		ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
		// The event's link target is the message's item id, not the red packet id.
		TrackUtils.track(
				ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE, message.getItemId(), ArticleLinkFactory.ReadSource.UNKNOW));

		RedPacketData redPacketData = message.getRedPacket();
		// The detail screen starts from the adapter's activity with the red packet id taken from
		// the message's RedPacketData.
		RedPacketReceiveDetailActivity.start(owner.adapter.activity, redPacketData.getRedPacketId());
	}
}
