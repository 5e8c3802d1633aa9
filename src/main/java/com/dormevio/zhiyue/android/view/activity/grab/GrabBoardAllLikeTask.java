/*
 * Background request that marks the board's top winner as liked; it reads the winner from the
 * click listener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Likes the board's winner for the signed-in member.
 */
class GrabBoardAllLikeTask extends ActionHelper<ActionMessage> {
    final GrabBoardAllLikeClickListener likeClickOwner;

    GrabBoardAllLikeTask(GrabBoardAllLikeClickListener likeClickOwner) {
        this.likeClickOwner = likeClickOwner;
    }

    @Override
    protected void query(ResultHolder rh) throws Exception {
        // true asks likeGrabWinner to like, while the unlike task sends false for the same winner;
        // the winner is read from the listener when the query runs.
        rh.result = ZhiyueApplication.getInstance().getZhiyueModel().likeGrabWinner(likeClickOwner.winnerMeta, true);
    }
}
