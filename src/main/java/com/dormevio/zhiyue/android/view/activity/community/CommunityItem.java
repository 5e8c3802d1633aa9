/*
 * A share choice as an id and a shown title, plus a helper that splits a comma-separated id string
 * into trimmed, non-empty ids.
 */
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

    /** The images of comma separated image ids. */
    public static java.util.List<String> toImageList(String imageIds) {
        java.util.List<String> images = new java.util.ArrayList<String>();
        // Blank pieces are dropped, so " a, ,b," gives [a, b]; a null string throws a
        // NullPointerException on split.
        for (String id : imageIds.split(",")) {
            if (!id.trim().isEmpty()) {
                images.add(id.trim());
            }
        }
        return images;
    }
}
