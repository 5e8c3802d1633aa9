/*
 * Finishes an unlike on the board's header button. onBegin makes the button unclickable while the
 * request runs, and handle makes it clickable again. handle then either updates the winner and its
 * label or shows a load-failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Ends taking back a like on the board: the count goes down one and the label turns to "like";
 * a failure says so.
 */
class GrabBoardAllUnlikeCallback implements ActionHelper.ActionCallback {
    final GrabBoardAllLikeClickListener likeClickOwner;

    GrabBoardAllUnlikeCallback(GrabBoardAllLikeClickListener likeClickOwner) {
        this.likeClickOwner = likeClickOwner;
    }

    public void onBegin() {
        // Blocks repeated taps until handle runs.
        likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second).setClickable(false);
    }

    public void handle(Exception ex, Object result, int position) {
        likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second).setClickable(true);
        // Both a non-null exception and a null result count as failure.
        if (ex == null && result != null) {
            // The count never drops below zero: 5 agrees become 4, and 0 stays 0.
            int likeNum = Math.max(0, likeClickOwner.winnerMeta.getAgrees() - 1);
            likeClickOwner.winnerMeta.setAgrees(likeNum);
            // An agreed value of 0 is the state the board's label choice reads as not liked.
            likeClickOwner.winnerMeta.setAgreed(0);
            String text = likeClickOwner.boardActivity.getString(R.string.grab_winner_user_like_text) + "(" + likeNum + ")";
            ((Button) likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second))
                    .setText(likeClickOwner.boardActivity.buildLikeText(text, text.indexOf("(")));
            return;
        }
        likeClickOwner.boardActivity.showToastRes(R.string.load_fail);
    }
}
