/*
 * An immutable pair of a link's name and address, both fixed once by the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/**
 * A named link: its name (key) and its address (value).
 */
public class NormalMeta {

    final String key;
    final String value;

    public NormalMeta(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
