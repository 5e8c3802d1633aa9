/*
 * Receives the outcome of a like and refreshes the page's agree-users list and count from the
 * returned article. It then rebinds the agree-users view so that it opens the full list for that
 * article.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeHandler;

import java.util.List;

/**
 * 点赞后的回调
 *
 */
class LikeResultCallback implements LikeHandler.LikeCallback {

    final LikeClickListener likeListener;

    LikeResultCallback(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onBegin() {
        // nothing
    }

    @Override
    public void onLiked(boolean isLike, LikeResult result, Article article) {
        List<AgreeUser> agreeUsers = article.getAgreeUsers();
        // The count is read from getStat().getAgrees() and is not taken from the size of the list.
        likeListener.activity.showAgreeUsers(agreeUsers, article.getStat().getAgrees());
        likeListener.activity.agreeUsersView.setOnClickListener(new AgreeUsersClickListener(this, article));
    }

}
