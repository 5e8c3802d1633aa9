/*
 * Handles the server's reply to a like on a ranking member. The tapped view is made clickable
 * again first, so no outcome leaves it locked. On result 0, the like state captured at tap time is
 * flipped and the count moves by one. Both are written to every copy of that member the activity
 * holds, then the list is redrawn, and the header too when lastWeek is "0".
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * The answer to a like: done (result 0) turns the member's like on or off (from what it was,
 * agreed) with its count, on their row and on the header's own card; the button takes taps
 * again either way, and a refusal shows the server's message.
 */
class AgreeCallback extends com.okhttplib.a.e<VoActionResult> {

    final MasterRankActivity activity;
    final View view;
    final MasterRankUserBean user;
    final String agreed;

    AgreeCallback(MasterRankActivity activity, View view, MasterRankUserBean user, String agreed) {
        this.activity = activity;
        this.view = view;
        this.user = user;
        this.agreed = agreed;
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        return VoActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        view.setClickable(true);
        VoActionResult result = (VoActionResult) response.getData();
        if (!response.agZ() || result == null) {
            return;
        }
        if (result.getResult() != 0) {
            activity.showToast(result.getMessage());
            return;
        }
        // agreed is the flag from tap time: "1" becomes unliked, and anything else, null included,
        // becomes liked.
        boolean liked = !"1".equals(agreed);
        // Example: agreedCnt "12" gives 13 when liked and 11 when unliked.
        int count = Integer.parseInt(user.getAgreedCnt()) + (liked ? 1 : -1);
        // The tapped bean, activity.self and the list's matching entry may be separate objects;
        // each non-null one with the same user id gets the new state.
        for (MasterRankUserBean entry : new MasterRankUserBean[]{user, activity.self, activity.findSelfRank(user.getUserId())}) {
            if (entry != null && StringUtils.equals(entry.getUserId(), user.getUserId())) {
                entry.setAgreed(liked ? "1" : "0");
                entry.setAgreedCnt(String.valueOf(count));
            }
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        if ("0".equals(activity.lastWeek) && activity.rankData != null) {
            activity.showRankData(activity.rankData.getData());
        }
    }
}
