/*
 * Recursive: sub holds the same type, so a tree of any depth is read by walking getSub until it
 * returns null or an empty list.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * A service category with its sub-categories.
 */
public class ServiceCategoryMeta {

    String category_id;
    String name;
    List<ServiceCategoryMeta> sub;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public List<ServiceCategoryMeta> getSub() {
        return sub;
    }
}
