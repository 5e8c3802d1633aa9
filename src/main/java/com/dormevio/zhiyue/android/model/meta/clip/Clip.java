/*
 * Wraps one ClipMeta, fixed at construction and readable only.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

/**
 * A clip as a screen holds it: its meta record.
 */
public class Clip {

    final ClipMeta meta;

    public Clip(ClipMeta meta) {
        this.meta = meta;
    }

    public ClipMeta getMeta() {
        return meta;
    }
}
