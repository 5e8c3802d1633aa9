/*
 * Receives the red-packet summary for the promotion screen and stores it in
 * MyPromoteActivity.redPacketMeta, where the follow and like click listeners read it. It then
 * writes the status labels for both packet kinds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class PromoteInfoCallback extends e<MyRedPacketMeta> {

	final MyPromoteActivity promoteActivity;

	PromoteInfoCallback(MyPromoteActivity activity) {
		this.promoteActivity = activity;
	}

	@Override
	public void onResponse(a_2 response)
			throws IOException {
		super.onResponse(response);

		// A reply with no data, or with a body of another type, returns early and leaves the
		// previously stored summary and labels unchanged.
		if (response==null||response.getData()==null||!(response.getData() instanceof MyRedPacketMeta)) {
			return;
		}

		promoteActivity.redPacketMeta = (MyRedPacketMeta) response.getData();
		// Labels are updated only for a code of 0 with data present. Otherwise the new summary is
		// stored but the old label text stays.
		if (promoteActivity.redPacketMeta!= null && promoteActivity.redPacketMeta.getCode()== 0 && promoteActivity.redPacketMeta.getData()!= null) {
			// Each label shows the active count followed by a fixed suffix, so a count of 3
			// becomes "3个红包投放中". The decision uses the total rather than the count: a total of
			// zero or less shows the create string instead.
			String follow = promoteActivity.redPacketMeta.getData().getFollow()+"个红包投放中";
			if (promoteActivity.redPacketMeta.getData().getFollowTotal()<=0) {
				follow = promoteActivity.getString(R.string.create);
			}
			String like = promoteActivity.redPacketMeta.getData().getLike()+"个红包投放中";
			if (promoteActivity.redPacketMeta.getData().getLikeTotal()<=0) {
				like = promoteActivity.getString(R.string.create);
			}
			promoteActivity.followStatusText.setText(follow);
			promoteActivity.likeStatusText.setText(like);
		}
	}

	@Override
	public Class<MyRedPacketMeta> parserResultBean() {
		return MyRedPacketMeta.class;
	}

}
