/*
 * Handles the like request for a winner on the board screen. onBegin makes the second like button
 * unclickable and shows a notice. handle makes the button clickable again and, on success, adds
 * one to the winner's agree count, marks the winner as agreed and rewrites the button label with
 * the new count.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class GrabBoardAllLikeCallback implements ActionHelper.ActionCallback {
    final GrabBoardAllLikeClickListener likeClickOwner;

    GrabBoardAllLikeCallback(GrabBoardAllLikeClickListener grabBoardAllLikeClickListener) {
        this.likeClickOwner = grabBoardAllLikeClickListener;
    }

    @Override
    public void onBegin() {
        this.likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second).setClickable(false);
        this.likeClickOwner.boardActivity.showToast(this.likeClickOwner.boardActivity.getString(R.string.grab_notice_setting));
    }

    @Override
    public void handle(Exception ex, Object result, int position) {
        this.likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second).setClickable(true);
        // Success needs both no exception and a non-null result; otherwise the count stays
        // unchanged and a failure toast is shown.
        if (ex == null && result != null) {
            String text;
            int likeNum = this.likeClickOwner.winnerMeta.getAgrees() + 1;
            this.likeClickOwner.winnerMeta.setAgrees(likeNum);
            this.likeClickOwner.winnerMeta.setAgreed(1);
            String likeNumStr = likeNum + "";
            // Counts of 10000 or more are shown in units of ten thousand using integer division
            // plus a suffix character, so 25999 shows as 2 followed by the suffix.
            if (likeNum >= 10000) {
                likeNumStr = (likeNum / 10000) + "\u4e07";
            }
            // The position of the first "(" tells buildLikeText where the count begins inside the
            // label.
            text = this.likeClickOwner.boardActivity.getString(R.string.grab_winner_user_liked_text) + ("(" + likeNumStr + ")");
            ((Button) this.likeClickOwner.boardActivity.headerView.findViewById(R.id.btn_like_user_second)).setText(this.likeClickOwner.boardActivity.buildLikeText(text, text.indexOf("(")));
            return;
        }
        this.likeClickOwner.boardActivity.showToast("\u70b9\u8d5e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }
}
