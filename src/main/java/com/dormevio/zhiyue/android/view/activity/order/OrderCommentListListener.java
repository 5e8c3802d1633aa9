/*
 * Passes a finished comment load on to the activity's comment list and ends its refresh.
 * onFinished carries no result, so the refresh ends the same way whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCallbacks;

/**
 * A load of the item's comments finished: the list's refresh ends.
 */
class OrderCommentListListener implements CommentCallbacks.LoadCallback {

    final OrderCommentsActivity activity;

    OrderCommentListListener(OrderCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.commentList.onRefreshDone();
    }
}
