/*
 * Wraps one page of feed items with a next-page marker. getLongNext turns the marker into a
 * number, and size counts the items without failing on a null list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * A user's activities of a type, as feed items, and where the next page starts (-1 or 0: none).
 */
public class ItemTypeMetas {

    List<MixFeedItemBvo> items;
    String next;

    public ItemTypeMetas(List<MixFeedItemBvo> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    /** The next page's start as a number; 0 or less when there is none. */
    public long getLongNext() {
        // Long.parseLong rejects null, blank, spaced or non-numeric text, so "20" gives 20 while
        // null or "abc" gives -1.
        try {
            return Long.parseLong(next);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
