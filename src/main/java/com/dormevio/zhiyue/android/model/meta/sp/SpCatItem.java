/*
 * Read-only category record whose fields are package-visible, so SpCatItemExt in the same package
 * can set name directly.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

/**
 * A service-provider category of the app.
 */
public class SpCatItem {

    String id;
    String name;
    int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** How many providers the category holds. */
    public int getCount() {
        return count;
    }
}
