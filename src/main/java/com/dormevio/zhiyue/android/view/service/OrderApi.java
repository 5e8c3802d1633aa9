package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.view.async.ActionTask;

import java.util.concurrent.Callable;

/**
 * The app's server calls the order and comment screens make, each run off the UI thread with
 * its result handed to a callback.
 */
public class OrderApi {

    final ZhiyueModel zhiyueModel;

    public OrderApi(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Likes a comment, or takes the like back when isCancel is 1; the callback gets a LikeCommentMeta. */
    public void likeComment(final String commentId, final int isCancel, ActionTask.ActionCallback callback) {
        new ActionTask<LikeCommentMeta>(new Callable<LikeCommentMeta>() {
            @Override
            public LikeCommentMeta call() throws Exception {
                return zhiyueModel.likeComment(commentId, isCancel);
            }
        }, callback, 0).execute();
    }
}
