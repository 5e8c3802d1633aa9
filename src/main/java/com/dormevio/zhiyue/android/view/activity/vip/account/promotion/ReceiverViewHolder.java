/*
 * Holds one receiver row's views. It looks up the avatar, name, amount and summary views once,
 * when the holder is made. Binding code can then reuse these views through the fields, and reach
 * the owning adapter through adapter, instead of searching the view tree again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A receiver row: avatar, name, amount, and the packet's summary above the first row.
 */
class ReceiverViewHolder extends cn.bingoogolapple.a.a.n {
    final RedPacketReceiverAdapter adapter;
    final View itemView;
    final ImageView avatarView;
    final TextView nameView;
    final TextView amountView;
    final TextView summaryView;

    ReceiverViewHolder(RedPacketReceiverAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
        avatarView = (ImageView) view.findViewById(R.id.iv_receiver_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_receiver_name);
        amountView = (TextView) view.findViewById(R.id.tv_receiver_amount);
        summaryView = (TextView) view.findViewById(R.id.tv_receiver_summary);
    }
}
