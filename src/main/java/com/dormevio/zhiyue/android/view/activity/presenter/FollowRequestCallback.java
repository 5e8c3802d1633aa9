/*
 * Reports the outcome of a follow request started by FollowClickListener by toggling the holder's
 * follow button, loading layout and contact layouts. An error, a null message and a non-zero code
 * all restore the unfollowed state with a failure toast. Success swaps to the call layout,
 * notifies the holder's action listener and marks the article's creator as followed. It also shows
 * a red-packet popup when the holder carries red-packet data.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ArticleHintPopup;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.service.UserFollowService;

class FollowRequestCallback extends UserFollowService.FollowCallback {
    /**
     * Gives access to the holder's views and fields through listener.card and to the activity
     * through val$activity.
     */
    final FollowClickListener listener;

    FollowRequestCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
        // The spinner takes the follow button's place until handle() runs.
        this.listener.card.followLoadingLayout.setVisibility(View.VISIBLE);
        this.listener.card.followCreatorButton.setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception error, ActionMessage message) {
        // Each of these three failure branches sets the same end state: follow button back,
        // spinner gone, contact layout shown and call layout hidden.
        if (error != null) {
            ToastUtils.showToast(this.listener.val$activity, "关注失败，请重新关注");
            this.listener.card.contactCreatorLayout.setVisibility(View.VISIBLE);
            this.listener.card.callCreatorLayout.setVisibility(View.GONE);
            this.listener.card.followCreatorButton.setVisibility(View.VISIBLE);
            this.listener.card.followLoadingLayout.setVisibility(View.GONE);
        } else if (message == null) {
            ToastUtils.showToast(this.listener.val$activity, "关注失败，请重新关注");
            this.listener.card.contactCreatorLayout.setVisibility(View.VISIBLE);
            this.listener.card.callCreatorLayout.setVisibility(View.GONE);
            this.listener.card.followCreatorButton.setVisibility(View.VISIBLE);
            this.listener.card.followLoadingLayout.setVisibility(View.GONE);
        } else if (message.getCode() != 0) {
            ToastUtils.showToast(this.listener.val$activity, "关注失败，请重新关注");
            this.listener.card.contactCreatorLayout.setVisibility(View.VISIBLE);
            this.listener.card.callCreatorLayout.setVisibility(View.GONE);
            this.listener.card.followCreatorButton.setVisibility(View.VISIBLE);
            this.listener.card.followLoadingLayout.setVisibility(View.GONE);
        } else {
            // Code 0 with a non-null message is the only success case; it shows the call layout
            // and restores the follow button after the spinner.
            ToastUtils.showToast(this.listener.val$activity, "关注成功");
            this.listener.card.callCreatorLayout.setVisibility(View.VISIBLE);
            this.listener.card.contactCreatorLayout.setVisibility(View.GONE);
            this.listener.card.followLoadingLayout.setVisibility(View.GONE);
            this.listener.card.followCreatorButton.setVisibility(View.VISIBLE);
            // The action listener is optional and is only notified on success.
            if (this.listener.card.actionListener != null) {
                this.listener.card.actionListener.onAction();
            }
            // Sets following to 1 on the card's creator so the cached article reflects the follow;
            // a card without article or creator is left as is.
            if (!(this.listener.card.cardMeta == null || this.listener.card.cardMeta.getArticle() == null || this.listener.card.cardMeta.getArticle().getCreator() == null)) {
                this.listener.card.cardMeta.getArticle().getCreator().setFollowing(1);
            }
            // Red-packet data triggers the popup; when the host is an ArticleForumActivity its
            // follow layout is hidden first.
            if (this.listener.card.redPacketData != null) {
                if (this.listener.val$activity instanceof ArticleForumActivity) {
                    ((ArticleForumActivity) this.listener.val$activity).followLayout.setVisibility(View.GONE);
                }
                // The popup is built on the activity and shown with the holder's red-packet data.
                ArticleHintPopup redPacket = new ArticleHintPopup(this.listener.val$activity);
                redPacket.show(this.listener.card.redPacketData);
            }
        }
    }
}
