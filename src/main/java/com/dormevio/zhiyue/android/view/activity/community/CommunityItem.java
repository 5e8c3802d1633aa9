package com.dormevio.zhiyue.android.view.activity.community;

/**
 * An item of the community (a post or a shared page) that a share is about; its id and title go
 * with the shared content.
 */
public class CommunityItem {

    final String id;
    final String title;

    public CommunityItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
