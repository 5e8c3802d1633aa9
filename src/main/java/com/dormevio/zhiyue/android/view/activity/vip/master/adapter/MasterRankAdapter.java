/*
 * Binds one ranking member per row: the position text, round avatar, name, score after a fixed
 * label, and the like count and icon. A row does not act on a like itself; a click on the like
 * view is forwarded to childClickListener with the row's position.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;

/**
 * The members of a talent ranking: place, avatar, name, score and likes ("1k+" above 999); the
 * like is handed to the child-click listener.
 */
public class MasterRankAdapter extends cn.bingoogolapple.a.a.m<MasterRankUserBean> {

    public MasterRankAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p holder, final int position, MasterRankUserBean user) {
        holder.bg(R.id.tv_lmr_rank).setText(user.getwPosition());
        ImageLoader.getInstance().displayRoundImage(user.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.riv_lmr_portrait));
        holder.bg(R.id.tv_lmr_name).setText(user.getName());
        holder.bg(R.id.tv_lmr_score).setText("影响力 " + user.getScore());
        TextView love = holder.bg(R.id.tv_lmr_love_count);
        // agreedCnt arrives as a string; 999 shows "999" and 1000 or more shows "1k+".
        int agreedCnt = Integer.parseInt(user.getAgreedCnt());
        love.setText(agreedCnt > 999 ? "1k+" : String.valueOf(agreedCnt));
        // The heart sits above the count: the clicked icon when agreed is "1", the plain one for
        // anything else, null included.
        love.setCompoundDrawablesWithIntrinsicBounds(0, "1".equals(user.getAgreed())
                ? R.drawable.icon_master_rank_love_click : R.drawable.icon_master_rank_love_unclick, 0, 0);
        // A new listener is set on every bind, replacing the one from the item the row showed
        // before; the final position is the one at bind time.
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.a(hq, v, position);
                }
            }
        });
    }
}
