/*
 * Updates the article screen after a comment posts: reloads the list or inserts the comment
 * locally, flags the activity as commented, raises the comment count, hides the input panel,
 * resets the input and toasts the server message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController;

class CommentPostCallback implements CommentInputBaseController.PostListener {
    final ArticleForumActivity activity;

    CommentPostCallback(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputBaseController.PostListener
    public void onCommentPosted(ActionMessage message, boolean clearContent) {
        int commentCount;
        // With local insertion off, the list is refreshed; with it on, the comment is parsed from
        // the message's extra JSON, and a blank extra adds nothing.
        if (!this.activity.commentOptions.insertLocally) {
            this.activity.commentList.refresh();
        } else if (StringUtils.isNotBlank(message.getExtra())) {
            try {
                ArticleComment articleComment = JsonUtils.fromJson(message.getExtra(), ArticleComment.class);
                if (articleComment != null) {
                    articleComment.setUser(new UserInfo(this.activity.currentUser));
                }
                this.activity.commentList.addComment(articleComment);
            } catch (Exception e) {
            }
        }
        this.activity.commented = true;
        // Runs only when clearContent is true and stats exist: a count of 4 writes 5 to the
        // article's stat and to the display.
        if (clearContent && this.activity.articleStat != null) {
            commentCount = this.activity.articleStat.getCommentCount() + 1;
            this.activity.articleHolder.getArticle().getStat().setCommentCount(commentCount);
            this.activity.setCommentCount(commentCount);
        }
        this.activity.commentBar.inputPanel.setVisible(false);
        this.activity.commentInput.resetInput();
        ToastUtils.showToast(this.activity.getActivity(), message.getMessage());
    }
}
