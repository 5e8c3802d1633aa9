/*
 * Holds the second-hand filter choices; isEmpty reports whether none of them is set.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The second-hand filter: new items only, the condition, and a price range (-1: open).
 */
public class FilterInfo {

    public boolean isNew;
    public String condition;
    /**
     * -1 means no bound, so 0 is a real bound: a filter with only minPrice 0 is not empty.
     */
    public int minPrice = -1;
    public int maxPrice = -1;

    public boolean isEmpty() {
        // A blank condition counts as unset.
        return !isNew && StringUtils.isBlank(condition) && minPrice == -1 && maxPrice == -1;
    }
}
