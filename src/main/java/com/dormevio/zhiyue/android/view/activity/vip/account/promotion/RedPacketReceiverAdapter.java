/*
 * Binds red packet receivers to rows inflated from a single layout, showing avatar, name and an
 * amount in yuan. The first row also shows a summary line built from the counts stored by
 * setSummary. Every row gets a ReceiverClickListener, which uses this adapter's activity to open
 * that receiver's profile. Amounts are integers divided by 100 before the 元 suffix is added.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class RedPacketReceiverAdapter extends cn.bingoogolapple.a.a.m<RedPacketReceiver> {
    /**
     * The summary values are read only when binding position 0. They stay 0 until setSummary is
     * called.
     */
    int receiverNumber;
    int receivedAmount;
    int remainingBalance;
    Activity activity;

    RedPacketReceiverAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    public void setSummary(int receiverNumber, int receivedAmount, int remainingBalance) {
        this.receiverNumber = receiverNumber;
        this.receivedAmount = receivedAmount;
        this.remainingBalance = remainingBalance;
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so viewType is inflated directly as the
        // row layout.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ReceiverViewHolder(this, view);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_layout_red_packet_receiver_list;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, RedPacketReceiver receiver) {
        if (receiver == null)
            return;

        ReceiverViewHolder holder = (ReceiverViewHolder) helper.fk();

        if (StringUtils.isNotBlank(receiver.getAvator())) {
            ImageLoader.getInstance().displayAvatar(receiver.getAvator(), holder.avatarView);
        } else {
            // A blank avatar string shows the default avatar drawable instead of calling the image
            // loader.
            holder.avatarView.setImageResource(R.drawable.default_avatar_ios7);
        }

        // The integer amount becomes a double before the division, so 1234 shows as 12.34元 rather
        // than the integer result 12.
        double amount = Double.valueOf("" + receiver.getAmount());
        holder.amountView.setText(amount / 100.0 + "元");
        holder.nameView.setText(receiver.getUserName());

        //摘要
        if (position == 0) {
            // Only position 0 shows the summary. Other rows set it to GONE, because a holder
            // recycled from the first row would otherwise keep showing it.
            holder.summaryView.setVisibility(View.VISIBLE);
            double receivedAmount = Double.valueOf("" + this.receivedAmount);
            String receivedDesc = receivedAmount / 100.0 + "元";
            double remainingBalance = Double.valueOf("" + this.remainingBalance);
            String remainingDesc = remainingBalance / 100.0 + "元";
            // For example, 3 receivers with 650 received and a balance of 350 produce
            // 3人领取了6.5元，还剩3.5元.
            holder.summaryView.setText(this.receiverNumber + "人领取了" + receivedDesc + "，还剩" + remainingDesc);
        } else {
            holder.summaryView.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, so a recycled row opens the profile of the
        // receiver it currently shows.
        holder.itemView.setOnClickListener(new ReceiverClickListener(this, receiver));
    }

}
