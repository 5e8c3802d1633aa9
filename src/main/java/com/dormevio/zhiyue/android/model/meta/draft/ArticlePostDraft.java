/*
 * Adds to the article draft the contribution it answers, its clip and a note, none of which has a
 * setter here.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A draft that answers a contribution: the contribution, its clip and note.
 */
public class ArticlePostDraft extends ArticleDraft {

    String contribId;
    String clipId;
    String note;

    public String getContribId() {
        return contribId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getNote() {
        return note;
    }
}
