/*
 * Names a region within an app by its id, with a display name and an int distance. Two
 * constructors exist: an empty one, and one that fills only the app and the name.
 */
package com.dormevio.zhiyue.android.model.meta.region;

/**
 * A region (district) of a portal app, as the server sends it; a member may pick one.
 */
public class PortalRegion {

    String id;
    String appId;
    String name;
    int distance;

    /**
     * Leaves every field null or 0, so distance reads 0 until data fills it.
     */
    public PortalRegion() {
    }

    /** A region not yet chosen: only the app and a display name. */
    public PortalRegion(String appId, String name) {
        // id stays null and distance 0 here, so getId on such a region returns null.
        this.appId = appId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public int getDistance() {
        return distance;
    }
}
