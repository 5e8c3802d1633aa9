/*
 * Holds a post while it is being written and implements PostDraft so the editor can reopen it. The
 * constructors fix the start time, text, image count, clip, draft type and image list. Title, post
 * text, place, clip and link can change later through setters, while the other fields have no
 * setter here.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/**
 * A post being written: when it was started, its text, how many images it holds, the clip it
 * goes to, the draft type and the images' paths.
 */
public class TougaoDraft implements PostDraft {

    long createTime;
    /**
     * content comes only from the constructors and is kept apart from postText; setting one never
     * changes the other.
     */
    String content;
    int imageCount;
    String clipId;
    String draftType;
    List<String> images;
    String itemId;
    String title;
    String postText;
    String loc;
    String entry;
    String issueId;
    ItemLink itemLink;
    com.dormevio.zhiyue.android.model.meta.user.Contact contact;
    String tagInfoId;
    String tagId;

    /** A new, empty post. */
    public TougaoDraft() {
        // Stamps the draft with the current time in milliseconds and gives it empty text, a count
        // of 0 and a new empty list, so images can be added at once; clip and draft type stay
        // null.
        this(System.currentTimeMillis(), "", 0, null, null, new java.util.ArrayList<String>());
    }

    /**
     * Stores the given list itself, not a copy, so the caller and this draft share it. imageCount
     * is taken as given, and nothing here keeps it equal to the list's size.
     */
    public TougaoDraft(long createTime, String content, int imageCount, String clipId, String draftType, List<String> images) {
        this.createTime = createTime;
        this.content = content;
        this.imageCount = imageCount;
        this.clipId = clipId;
        this.draftType = draftType;
        this.images = images;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    /** The paths of the images to post. */
    public List<String> getImages() {
        return images;
    }

    /** The posted article this draft edits, or null for a new post. */
    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getEntry() {
        return entry;
    }

    public String getIssueId() {
        return issueId;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    public String getClipId() {
        return clipId;
    }

    /** The contact the post shows, or null. */
    public com.dormevio.zhiyue.android.model.meta.user.Contact getContact() {
        return contact;
    }

    public String getTagInfoId() {
        return tagInfoId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getDraftType() {
        return draftType;
    }
}
