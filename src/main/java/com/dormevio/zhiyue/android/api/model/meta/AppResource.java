package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * The app's record on the server: its name, its app and home page types and its splash ad.
 */
public class AppResource {

    String id;
    String name;
    int appType;
    int homepageType;
    int menuType;
    int navStyle;
    int skinType;
    String splash;
    int splashWidth;
    int splashHeight;
    long splashTime;
    LinkBvo splashLink;
    String naviTitleImg;
    LinkBvo ad;
    List<HeadLine> headLines;
    int regionMode;
    boolean portal;
    boolean publishEnabled;

    public String getName() {
        return name;
    }

    public int getAppType() {
        return appType;
    }

    public int getHomepageType() {
        return homepageType;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getNavStyle() {
        return navStyle;
    }

    public int getSkinType() {
        return skinType;
    }

    public String getSplash() {
        return splash;
    }

    public int getSplashWidth() {
        return splashWidth;
    }

    public int getSplashHeight() {
        return splashHeight;
    }

    public long getSplashTime() {
        return splashTime;
    }

    public LinkBvo getSplashLink() {
        return splashLink;
    }

    /** The image shown over the district grid when the app has no headlines. */
    public String getNaviTitleImg() {
        return naviTitleImg;
    }

    public LinkBvo getAd() {
        return ad;
    }

    /** The headlines of the district banner, loaded from the server's headlines. */
    public List<HeadLine> getHeadLines() {
        return headLines;
    }

    public void setHeadLines(List<HeadLine> headLines) {
        this.headLines = headLines;
    }

    public int getRegionMode() {
        return regionMode;
    }

    /** A portal app groups its content by region. */
    public boolean isPortal() {
        return portal;
    }

    /** Members may publish from the "more" list. */
    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    String voiceCodeConfig;
    String servicePhone;

    /** Set when codes may also be sent by a voice call. */
    public String getVoiceCodeConfig() {
        return voiceCodeConfig;
    }

    /** The number members call for help. */
    public String getServicePhone() {
        return servicePhone;
    }
}
