/*
 * Holds one bank's id, name and icon, all read-only; an account refers to its bank through this
 * type.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A bank a member can bind a card of, as the server sends it.
 */
public class BankInfoMeta {

    String id;
    String name;
    String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
