/*
 * Serializable, read-only record of a category id, its name and its parent's name. It carries the
 * parent's name rather than its id.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * The category a service is filed under, with its parent category's name.
 */
public class ProductCategoryMeta implements Serializable {

    String category_id;
    String name;
    String parent_name;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getParent_name() {
        return parent_name;
    }
}
