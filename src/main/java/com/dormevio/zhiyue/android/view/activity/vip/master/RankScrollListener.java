/*
 * Sums the list's vertical scroll on the activity and turns it into the alpha of the title bar
 * background.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.support.v7.widget.RecyclerView;

/**
 * Fades the title bar's background in as the header scrolls away.
 */
class RankScrollListener extends RecyclerView.OnScrollListener {

    final MasterRankActivity activity;

    RankScrollListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.scrollY = Math.max(0, activity.scrollY + dy);
        if (activity.headBg.getBackground() != null) {
            // Example: with avatarSizeLarge 200, scrollY 100 gives alpha 127 and anything from 200
            // up stays 255; max(1, …) keeps a zero size from dividing by zero.
            activity.headBg.getBackground().setAlpha(Math.min(255, activity.scrollY * 255 / Math.max(1, activity.avatarSizeLarge)));
        }
    }
}
