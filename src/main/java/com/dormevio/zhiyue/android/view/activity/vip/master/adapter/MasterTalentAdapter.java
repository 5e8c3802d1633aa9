/*
 * Binds one of the member's talent lists per row: its name, then its position and score, each
 * after a fixed label. Rows have no click handling.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeTalentsBean;

/**
 * A member's talent lists: the list's name, their place and their score.
 */
public class MasterTalentAdapter extends cn.bingoogolapple.a.a.m<MasterHomeTalentsBean> {

    public MasterTalentAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p holder, int position, MasterHomeTalentsBean talent) {
        holder.bg(R.id.tv_limh_name).setText(talent.getName());
        // Position and score are joined to the label as they come, so a null shows as the text
        // "null".
        holder.bg(R.id.tv_limh_position).setText("排名 " + talent.getPosition());
        holder.bg(R.id.tv_limh_score).setText("影响力 " + talent.getScore());
    }
}
