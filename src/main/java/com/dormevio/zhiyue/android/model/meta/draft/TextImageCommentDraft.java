/*
 * Holds a comment ready to send as a fixed value: every field is final and set once by the
 * constructor. Only the target ids, the text, the images and the comment type are read back
 * through getters.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/**
 * A comment being sent: its target (article, item, comment answered), text and images.
 */
public class TextImageCommentDraft {

    final long createTime;
    final String articleId;
    final String articleItemId;
    final String commentId;
    final String postText;
    final List<ImageDraftImpl> images;
    final int anonymous;
    final int commentType;

    public TextImageCommentDraft(long createTime, String articleId, String articleItemId, String commentId,
                                 String postText, List<ImageDraftImpl> images, int anonymous, int commentType) {
        this.createTime = createTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.postText = postText;
        // Copies the caller's list so that later changes to it don't alter this draft, and null
        // stays null. The getter still returns this copy itself, so changes made through the
        // getter's result do show here.
        this.images = images == null ? null : new java.util.ArrayList<>(images);
        this.anonymous = anonymous;
        this.commentType = commentType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPostText() {
        return postText;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public int getCommentType() {
        return commentType;
    }
}
