/*
 * A Serializable id-name pair. The two-argument constructor leaves parent_id null, so only
 * instances filled from data carry the upward link from area to city to province.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/**
 * An id with its name: a province, city or area, or a choice of a list.
 */
public class IdNameMeta implements Serializable {

    String id;
    String name;
    /** The province of a city, the city of an area. */
    String parent_id;

    public IdNameMeta() {
    }

    public IdNameMeta(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }
}
