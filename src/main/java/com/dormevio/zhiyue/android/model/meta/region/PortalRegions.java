/*
 * Holds one page of regions and the next offset as a string. getItems and getLongNext turn missing
 * or unreadable values into an empty list or 0 rather than failing.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an app's regions and the offset of the next page ("-1" at the end).
 */
public class PortalRegions {

    List<PortalRegion> items;
    String next;

    public PortalRegions(List<PortalRegion> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<PortalRegion> getItems() {
        // Never returns null: a missing list yields a new empty list on each call, so adding to
        // that result does not change this page.
        return items == null ? new ArrayList<PortalRegion>() : items;
    }

    public String getNext() {
        return next;
    }

    /** The next page's offset as a number (-1 at the end, 0 when it can't be read). */
    public long getLongNext() {
        try {
            // For example, "20" gives 20 and "-1" gives -1. A null or non-numeric next throws
            // NumberFormatException, which lands in the catch.
            return Long.parseLong(next);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
