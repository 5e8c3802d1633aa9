/*
 * Holds the app's clip list, which stays null until setAppClips is called. Only code in this
 * package can set it; any code can read it.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Holds the app's clips (columns) once they are loaded from the server.
 */
public class AppClipManager {

    /**
     * Null until set, so readers must handle a missing list.
     */
    private ClipMetaList appClips;

    public ClipMetaList getAppClips() {
        return appClips;
    }

    void setAppClips(ClipMetaList appClips) {
        this.appClips = appClips;
    }
}
