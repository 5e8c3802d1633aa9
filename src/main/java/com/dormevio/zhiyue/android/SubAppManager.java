/*
 * Holds the id and context of the one sub app open now. open replaces both together. getAppId
 * stays null until the first open, which ZhiyueApplication.hasSubApp relies on.
 */
package com.dormevio.zhiyue.android;

/**
 * The sub app (a region's own app) that a portal app runs inside itself, if one is open.
 */
public class SubAppManager {

    private AppContext appContext;
    private String appId;

    /** Opens the sub app appId with its context. */
    public void open(String appId, AppContext appContext) {
        this.appId = appId;
        this.appContext = appContext;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public String getAppId() {
        return appId;
    }
}
