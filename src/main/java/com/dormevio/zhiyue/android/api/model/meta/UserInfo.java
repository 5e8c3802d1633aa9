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
    String avatar;
    String gender;
    int following;
    boolean breakNewsTalent;
    boolean shareTalent;

    public UserInfo() {
    }

    /** The signed-in user as a comment shows them. */
    public UserInfo(com.dormevio.zhiyue.android.model.meta.user.User user) {
        userId = user.getId();
        name = user.getName();
        roleTitle = user.getRoleTitle();
        level = user.getLevel();
        region = user.getRegion();
        addr = user.getAddr();
        avatar = user.getAvatar();
        gender = user.getGender();
    }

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

    public String getAvatar() {
        return avatar;
    }

    /** "1" male, "2" female, blank unknown. */
    public String getGender() {
        return gender;
    }

    /** 0 when the signed-in user does not follow this user. */
    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public boolean getIsBreakNewsTalent() {
        return breakNewsTalent;
    }

    public boolean isShareTalent() {
        return shareTalent;
    }
}
