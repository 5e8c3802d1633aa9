/*
 * A list response with a result code, the reviews and a PageMeta, following the same shape as the
 * product and provider lists.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of reviews as the server answers it: a code (0 ok), the items and the paging.
 */
public class ReviewMetas {

    int code;
    /**
     * Starts as an empty list, so the no-argument constructor gives [] rather than null. The
     * two-argument constructor replaces it with whatever list is passed.
     */
    List<ReviewMeta> data = new ArrayList<ReviewMeta>();
    PageMeta page;

    public ReviewMetas() {
    }

    public ReviewMetas(List<ReviewMeta> data, PageMeta page) {
        this.data = data;
        this.page = page;
    }

    public int getCode() {
        return code;
    }

    public List<ReviewMeta> getData() {
        return data;
    }

    public PageMeta getPage() {
        return page;
    }
}
