/*
 * Answers any comment action result by reloading the whole list. Neither the comment id nor the
 * result text is checked, so every result causes a reload.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks;

/**
 * The result of an action on one of the item's comments: the comment list loads again.
 */
class OrderCommentLoader implements CommentCallbacks.ResultCallback {

    final OrderCommentsActivity activity;
    final String orderItemId;

    OrderCommentLoader(OrderCommentsActivity activity, String orderItemId) {
        this.activity = activity;
        this.orderItemId = orderItemId;
    }

    @Override
    public void onResult(String commentId, String result) {
        activity.commentList.reload();
    }
}
