/*
 * Extends NavigationHandler with a single settable clip id. The owner must call setClipId before
 * getPublishTarget is asked, or the target is null.
 */
package com.dormevio.zhiyue.android.view.navigation.grid;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * The navigation of the district grid: it opens the grid's clips and knows the clip the page
 * belongs to, which a post from the page goes to.
 */
public class GridNavigator extends NavigationHandler {

    /**
     * Null until setClipId is called.
     */
    private String clipId;

    public GridNavigator(Activity activity, ClipLauncher launcher, int... requestCodes) {
        super(activity, launcher, requestCodes);
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    /** The clip a post from this page goes to. */
    public String getPublishTarget() {
        return clipId;
    }
}
