/*
 * Holds the topic's id, its title and the clip it belongs to, all read-only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The topic an article was posted under.
 */
public class SubjectInfo {

    String subjectId;
    String clipId;
    String title;

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }
}
