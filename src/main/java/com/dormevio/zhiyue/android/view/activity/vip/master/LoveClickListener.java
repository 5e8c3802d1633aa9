/*
 * Click handler for the like on the member's own card in the ranking header. It sends the like for
 * the self entry of the rank data it was built with, through the activity's model. It hands
 * AgreeCallback the tapped view and the current agreed flag, so the reply can flip it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;

/**
 * The header's like on the member's own card: sends the like, the button taking no taps until
 * the answer comes.
 */
class LoveClickListener implements View.OnClickListener {

    final MasterRankActivity activity;
    final MasterRankData data;

    LoveClickListener(MasterRankActivity activity, MasterRankData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        MasterRankUserBean self = data.getSelf();
        // Stays unclickable until AgreeCallback answers, so one tap can't send the like twice.
        v.setClickable(false);
        activity.model.talentAgree(activity, self.getUserId(), activity.agreeSource, activity.type,
                new AgreeCallback(activity, v, self, self.getAgreed()));
    }
}
