/*
 * Two string fields read through getters; each is null when it was left unset.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The clip a feed item was posted in: its id and name.
 */
public class ClipInfo {

    String clipId;
    String name;

    public String getClipId() {
        return clipId;
    }

    public String getName() {
        return name;
    }
}
