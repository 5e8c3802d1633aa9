/*
 * A single-method callback through which a sort picker reports its choice.
 */
package com.dormevio.zhiyue.android.view.sort;

/**
 * Told the order picked: its status code and id.
 */
public interface OnSortSelectedListener {
    void onSortSelected(int status, String id);
}
