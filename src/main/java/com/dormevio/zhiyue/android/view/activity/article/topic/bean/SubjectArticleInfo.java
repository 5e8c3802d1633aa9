/*
 * A read-only holder whose fields have getters but no setters or constructor, so only code in this
 * package or reflection can fill them.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/**
 * The topic a post belongs to: the topic's id and its clip.
 */
public class SubjectArticleInfo {

    String subjectId;
    String clipId;

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }
}
