/*
 * An immutable key and name pair, fixed once by the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

/**
 * A key and the name shown for it.
 */
public class KeyValuesMeta {

    final String key;
    final String value;

    public KeyValuesMeta(String key, String value) {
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
