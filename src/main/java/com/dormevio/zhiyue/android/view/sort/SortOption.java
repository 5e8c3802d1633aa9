/*
 * An immutable pair of a status code and a display name, both set only in the constructor.
 */
package com.dormevio.zhiyue.android.view.sort;

/**
 * One order a list may be sorted in: its status code and the name shown.
 */
public class SortOption {

    final int status;
    final String name;

    public SortOption(int status, String name) {
        this.status = status;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
