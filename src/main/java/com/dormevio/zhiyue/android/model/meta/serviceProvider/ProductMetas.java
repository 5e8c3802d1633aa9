/*
 * A list response with a result code, the products and a PageMeta. Either constructor may be used.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of products as the server answers it: a code (0 ok), the items and the paging.
 */
public class ProductMetas {

    int code;
    /**
     * Starts as an empty list, so an instance made with the no-argument constructor returns []
     * rather than null. The two-argument constructor replaces it with the given list, which may be
     * null.
     */
    List<ProductMeta> data = new ArrayList<ProductMeta>();
    PageMeta page;

    public ProductMetas() {
    }

    public ProductMetas(List<ProductMeta> data, PageMeta page) {
        this.data = data;
        this.page = page;
    }

    public int getCode() {
        return code;
    }

    public List<ProductMeta> getData() {
        return data;
    }

    public PageMeta getPage() {
        return page;
    }
}
