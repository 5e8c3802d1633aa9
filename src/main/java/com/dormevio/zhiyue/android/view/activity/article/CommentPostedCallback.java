/*
 * Sets the host activity's commentPosted flag once the comment dialog reports a submitted comment.
 * It reaches the activity through the listener that built the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class CommentPostedCallback implements com.dormevio.zhiyue.android.view.activity.community.CommunityCommentDialog.CommentSubmitCallback {
    final ArticleDialogClickListener clickListener;

    @Override
    public void onSubmitted(String commentId) {
        clickListener.host.activity.commentPosted = true;
    }

    CommentPostedCallback(ArticleDialogClickListener articledialogclicklistener) {
        clickListener = articledialogclicklistener;
    }
}
