/*
 * Holds the article id and comment id a reply is aimed at. They are filled from a comment message,
 * set one at a time, or cleared, and both are kept as plain strings that are read back unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;

/**
 * The article and comment a reply from the message center goes to.
 */
class MessageReplyTarget {
    String articleId;
    String commentId;

    /** Aims at the comment; fromDraft tells it came from a stored draft, which keeps no other state here. */
    void setComment(CommentMessage comment, boolean fromDraft) {
        // A null id stays null rather than becoming the text "null", which String.valueOf gives
        // for a null object.
        articleId = comment.getArticleId() != null ? String.valueOf(comment.getArticleId()) : null;
        commentId = comment.getCommentId() != null ? String.valueOf(comment.getCommentId()) : null;
    }

    String getArticleId() {
        return articleId;
    }

    String getCommentId() {
        return commentId;
    }

    void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    void clear() {
        articleId = null;
        commentId = null;
    }
}
