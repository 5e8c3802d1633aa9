/*
 * Binds one OrderMemberMeta to a member list row: avatar, name and a formatted join time, plus
 * three click listeners for messaging, avatar and info. The listeners are created fresh on each
 * bind and capture the item, so a recycled row acts on the member it currently shows.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class MemberListAdapter extends ItemBinder<OrderMemberMeta> {

	final MemberListActivity activity;
	final ImageLoader imageLoader;

	MemberListAdapter(MemberListActivity activity, ImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	@Override
	public void bindView(View view, OrderMemberMeta item) {
		// A null item leaves the row untouched, including any listeners set by an earlier bind.
		if (item == null) {
			return;
		}
		ImageView image_member = (ImageView) view
				.findViewById(R.id.image_member);
		imageLoader.display(item.getAvatar(), 0, 0, image_member);
		((TextView) view.findViewById(R.id.member_name)).setText(item.getName());
		((TextView) view.findViewById(R.id.member_status))
				.setText(String.format(
						activity.getString(R.string.member_join_time),
						DateUtils.formatDate(item.getTime())));
		// Each row listener keeps a reference to this adapter so it can reach activity for
		// launching screens and showing messages.
		view.findViewById(R.id.btn_member_msg)
				.setOnClickListener(new MessageMemberClickListener(this, item));
		image_member.setOnClickListener(new AvatarClickListener(this, item));
		view.findViewById(R.id.info_member).setOnClickListener(
				new InfoClickListener(this, item));
	}

}
