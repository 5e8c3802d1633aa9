/*
 * Sets only the name, leaving id null and count 0. It can sit in a list of SpCatItem beside the
 * real categories.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

/**
 * The entry after the categories that opens the whole category tree.
 */
public class SpCatItemExt extends SpCatItem {

    public SpCatItemExt(String name) {
        this.name = name;
    }
}
