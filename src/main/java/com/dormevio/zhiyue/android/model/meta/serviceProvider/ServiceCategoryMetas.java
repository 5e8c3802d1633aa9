/*
 * The constructor sets only the list. code stays 0 unless filled from data, so an instance built
 * here reads as ok.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * The service categories of the app or of a provider.
 */
public class ServiceCategoryMetas {

    int code;
    List<ServiceCategoryMeta> data;

    public ServiceCategoryMetas(List<ServiceCategoryMeta> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<ServiceCategoryMeta> getData() {
        return data;
    }
}
