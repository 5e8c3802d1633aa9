/*
 * Holds only the int constants a comment's type takes and carries no state.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * What a comment draft answers: an article's or a shop item's comments.
 */
public class CommentDraft {

    public static final int COMMENT_TYPE_ARTICLE = 1;
    public static final int COMMENT_TYPE_SHOP = 2;
}
