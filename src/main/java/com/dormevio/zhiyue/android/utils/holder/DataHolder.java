package com.dormevio.zhiyue.android.utils.holder;

/**
 * What a screen keeps for its lists' rows (such as a bitmap pool), handed to their adapters.
 */
public interface DataHolder {
}
