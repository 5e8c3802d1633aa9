package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

/**
 * A user as a comment shows them: id, name, role title or level, talent mark and region.
 */
public class UserInfo {

    String userId;
    String name;
    String roleTitle;
    int level;
    boolean talent;
    PortalRegion region;
    String addr;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public int getLevel() {
        return level;
    }

    public boolean isTalent() {
        return talent;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public String getAddr() {
        return addr;
    }
}
