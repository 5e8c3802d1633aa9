package com.dormevio.zhiyue.android.model.meta.article;

/**
 * An article with the switches its screen reads: link, share, comment and like (1 = on) and its
 * action.
 */
public class Article {

    String id;
    String title;
    String clipId;
    int href;
    int share;
    int cmtAble;
    int likeAble;
    int action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClipId() {
        return clipId;
    }

    public int getHref() {
        return href;
    }

    public int getShare() {
        return share;
    }

    public int getCmtAble() {
        return cmtAble;
    }

    public int getLikeAble() {
        return likeAble;
    }

    public int getAction() {
        return action;
    }
}
