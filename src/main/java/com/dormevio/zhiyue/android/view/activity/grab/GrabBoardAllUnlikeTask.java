/*
 * Background request that takes back the like on the board's top winner; it reads the winner from
 * the click listener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Takes back the like of the board's winner for the signed-in member.
 */
class GrabBoardAllUnlikeTask extends ActionHelper<ActionMessage> {
    final GrabBoardAllLikeClickListener likeClickOwner;

    GrabBoardAllUnlikeTask(GrabBoardAllLikeClickListener likeClickOwner) {
        this.likeClickOwner = likeClickOwner;
    }

    @Override
    protected void query(ResultHolder rh) throws Exception {
        // false asks likeGrabWinner to remove the like, the counterpart of the true sent by
        // GrabBoardAllLikeTask.
        rh.result = ZhiyueApplication.getInstance().getZhiyueModel().likeGrabWinner(likeClickOwner.winnerMeta, false);
    }
}
