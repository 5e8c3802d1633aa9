/*
 * A list response with a result code, the providers and a PageMeta. Either constructor may be
 * used.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of providers as the server answers it: a code (0 ok), the items and the paging.
 */
public class ProviderMetas {

    int code;
    /**
     * Starts as an empty list, so the no-argument constructor gives [] rather than null. The
     * two-argument constructor replaces it with the given list, which may be null.
     */
    List<ProviderMeta> data = new ArrayList<ProviderMeta>();
    PageMeta page;

    public ProviderMetas() {
    }

    public ProviderMetas(List<ProviderMeta> data, PageMeta page) {
        this.data = data;
        this.page = page;
    }

    public int getCode() {
        return code;
    }

    public List<ProviderMeta> getData() {
        return data;
    }

    public PageMeta getPage() {
        return page;
    }
}
