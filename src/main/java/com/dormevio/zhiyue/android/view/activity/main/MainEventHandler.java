/*
 * Holds one flag, false at start, that anything sharing the handler can raise. MainSubPage.refresh
 * lowers it at the start of every load.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Shared by the main screen's sub pages: notes when a page's data went stale (an item posted or
 * removed elsewhere), so the page refreshes when the screen shows again.
 */
public class MainEventHandler {

    private boolean refreshNeeded = false;

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }
}
