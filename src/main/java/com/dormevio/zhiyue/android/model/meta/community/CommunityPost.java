/*
 * A read-only record of a post's id, clip, title, summary and author name.
 */
package com.dormevio.zhiyue.android.model.meta.community;

/**
 * A post on a community clip, as the server sends it.
 */
public class CommunityPost {

    String id;
    String clipId;
    String title;
    String summary;
    String userName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserName() {
        return userName;
    }
}
