/*
 * A plain data holder for one topic. Its fields are package-private and most of them have only
 * getters, so code in this package or reflection fills them. Callers can also set clipId, sort,
 * postion and title.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

/**
 * A topic (subject): its title, image and how many people and posts it has.
 */
public class TopicListBean {

    String subjectId;
    String clipId;
    String title;
    String imageId;
    int actionCount;
    int dynamicCount;
    String sort;
    int postion;
    String content;
    int mustHaveImage;
    com.dormevio.zhiyue.android.api.model.meta.ArticleBvo article;

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public String getImageId() {
        return imageId;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    /** The topic's place among the items shown with it. */
    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }

    /** What the topic is about. */
    public String getContent() {
        return content;
    }

    /** Non-zero when a post to the topic must have an image. */
    public int getMustHaveImage() {
        return mustHaveImage;
    }

    /** The post of the topic a feed item shows, or null. */
    public com.dormevio.zhiyue.android.api.model.meta.ArticleBvo getArticleBvo() {
        return article;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
