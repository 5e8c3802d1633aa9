/*
 * Holds an article kept for posting later. Title and text have setters, while images are added
 * through the list that getImages returns, which is the object's own list and not a copy.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.ArrayList;
import java.util.List;

/**
 * An article written and kept to post later: title, text, images, place, target, tag and entry.
 */
public class ArticleDraft {

    String title;
    String postText;
    /**
     * Starts empty rather than null, so callers can add images at once.
     */
    List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
    String loc;
    String target;
    String tagId;
    String entry;

    public String getTitle() {
        return title;
    }

    public String getPostText() {
        return postText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getLoc() {
        return loc;
    }

    public String getTarget() {
        return target;
    }

    public String getTagId() {
        return tagId;
    }

    public String getEntry() {
        return entry;
    }
}
