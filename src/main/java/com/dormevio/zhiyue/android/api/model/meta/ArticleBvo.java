/*
 * Read-only feed fields with no setters, so unset numbers read 0, flags read false and references
 * read null. The post's single imageId and its list of imageIds are kept separately, and either
 * may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The article a feed item (a topic post) carries: its id and title.
 */
public class ArticleBvo {

    String id;
    String title;
    String itemId;
    CommentBvo comment;
    String clipId;
    /**
     * 0 when unset, so an item counts as not pinned unless it is given a positive value.
     */
    int pin;
    int price;
    String summary;
    long articleTime;
    String imageId;
    java.util.List<String> imageIds;
    boolean deleted;

    public String getSummary() {
        return summary;
    }

    /** When it was posted, in seconds. */
    public long getArticleTime() {
        return articleTime;
    }

    public String getImageId() {
        return imageId;
    }

    public java.util.List<String> getImageIds() {
        return imageIds;
    }

    /** Whether the post was deleted. */
    public boolean isDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getItemId() {
        return itemId;
    }

    /** A comment on the post shown under it in the feed, or null. */
    public CommentBvo getComment() {
        return comment;
    }

    public String getClipId() {
        return clipId;
    }

    /** Above 0 when the listing is pinned at the top. */
    public int getPin() {
        return pin;
    }

    public int getPrice() {
        return price;
    }
}
