/*
 * The empty constructor leaves total_count 0 and has_more false, so an unset page reads as the
 * last one. The other constructor sets both values.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The paging of a service list: how many items there are in all and whether more follow.
 */
public class PageMeta {

    int total_count;
    boolean has_more;

    public PageMeta() {
    }

    public PageMeta(int total_count, boolean has_more) {
        this.total_count = total_count;
        this.has_more = has_more;
    }

    public int getTotal_count() {
        return total_count;
    }

    public boolean hasMore() {
        return has_more;
    }
}
