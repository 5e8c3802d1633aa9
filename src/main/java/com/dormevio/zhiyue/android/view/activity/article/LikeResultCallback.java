/*
 * Applies a like result to the activity. It marks likes as updated, sets the agreed state on the
 * article and user stat, copies the agree count from the refreshed article, and updates the agree
 * users display. On an agree with tip content present and no tip shown yet, it records the current
 * user id, hides the inline tip view, and shows the tip in a popup.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ArticleHintPopup;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeHandler;

import java.util.List;

class LikeResultCallback implements LikeHandler.LikeCallback {
    final LikeClickListener clickListener;

    @Override
    public void onBegin() {}

    @Override
    public void onLikeResult(boolean agreed, LikeResult result, Article refresh) {
        // The agree users list is read before any state changes and passed, with the new count, to
        // updateAgreeUsers.
        List<AgreeUser> agreeUsers = clickListener.activity.article.getAgreeUsers();
        clickListener.activity.likeUpdated = true;
        clickListener.activity.article.setAgreed(agreed);
        clickListener.activity.userStat.setAgreed(agreed);
        clickListener.activity.article.getStat().setAgrees(refresh.getStat().getAgrees());
        clickListener.activity.updateAgreeUsers(agreeUsers, refresh.getStat().getAgrees());
        // tipShown is set before the popup is shown, so later agrees skip the popup unless
        // something resets the flag.
        if (agreed && clickListener.activity.tipContent != null && !clickListener.activity.tipShown) {
            clickListener.activity.tipShown = true;
            clickListener.activity.tipUserId = clickListener.activity.zhiyueModel.getUserId();
            if (clickListener.activity.tipView != null)
                clickListener.activity.tipView.setVisibility(View.GONE);
            ArticleHintPopup articlehintpopup = new ArticleHintPopup(clickListener.activity.getActivity());
            articlehintpopup.show(clickListener.activity.tipContent);
        }
    }

    LikeResultCallback(LikeClickListener likeclicklistener) {
        clickListener = likeclicklistener;
    }
}
