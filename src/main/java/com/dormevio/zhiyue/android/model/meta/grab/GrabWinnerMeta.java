package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * A winner of a grab (first-comment) event, as the comment list hands it to its winner list.
 */
public class GrabWinnerMeta {
}
