/*
 * A tap on the header's own card scrolls the ranking to the member's row. Nothing happens before
 * the first page loads, or when the member isn't among the loaded rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;

/**
 * The member's own card in the header: scrolls the ranking to their row, when they are on it.
 */
class SelfCardClickListener implements View.OnClickListener {

    final MasterRankActivity activity;

    SelfCardClickListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.list == null || activity.self == null) {
            return;
        }
        MasterRankUserBean self = activity.findSelfRank(activity.self.getUserId());
        // Example: the member as the third entry has index 2, so position 3 is scrolled to, one
        // past it for the header.
        if (self != null) {
            // The header is the list's first row.
            activity.recyclerView.scrollToPosition(activity.list.indexOf(self) + 1);
        }
    }
}
