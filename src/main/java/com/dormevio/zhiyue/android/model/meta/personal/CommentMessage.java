/*
 * Mutable holder with a getter and setter per field. The ids are boxed Long, so an unset id is
 * null rather than 0, and unboxing it to long throws NullPointerException.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The comment a reply answers: its article, the comment's id and the name of its writer.
 */
public class CommentMessage {

    Long articleId;
    Long commentId;
    String displayName;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
