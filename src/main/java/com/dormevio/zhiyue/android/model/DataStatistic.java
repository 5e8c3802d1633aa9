/*
 * Holds in memory, with nothing saved, what the reading statistics need: the current article, one
 * item id per kind, and the member-centre page last set.
 */
package com.dormevio.zhiyue.android.model;

/**
 * Remembers where the article being read was opened from, for the reading statistics.
 */
public class DataStatistic {

    private String currentArticle;

    public void setCurrentArticle(String currentArticle) {
        this.currentArticle = currentArticle;
    }

    public String getCurrentArticle() {
        return currentArticle;
    }

    private final java.util.Map<String, String> currentSq = new java.util.HashMap<>();

    /** Remembers the item (clip, group or street) the next article is read under, by kind. */
    public void setCurrentSq(String kind, String itemId) {
        // One id per kind; a later call for the same kind replaces the earlier id.
        currentSq.put(kind, itemId);
    }

    public String getCurrentSq(String kind) {
        // Null when no id has been set for that kind.
        return currentSq.get(kind);
    }

    private String currentCenter;

    /** Remembers the member-centre page (e.g. "user_center_system") the next item is opened from. */
    public void setCurrentCenter(String center, String itemId) {
        // Only the page name is kept; itemId is not stored.
        this.currentCenter = center;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }
}
