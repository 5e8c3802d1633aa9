/*
 * A record of package-private fields with defaults, read through getters; only headLines can be
 * changed after it is filled, through its setter. Fields left unset keep Java's 0, false or null,
 * except cardType 1, titleOnly true, clipCountLimit 100 and clipPageSize 20. ZhiyueApplication
 * hands out a blank instance while no record is loaded, so these defaults are what the screens see
 * then. The boolean flags turn features on, and the int types select layouts; what each number
 * means is decided by the code that reads it.
 */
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
    boolean vipLogin;
    /**
     * A blank record starts at card type 1 rather than 0.
     */
    int cardType = 1;
    boolean embedded;
    boolean headerImageEnabled;
    /**
     * The only flag that starts true, so a blank record shows titles only.
     */
    boolean titleOnly = true;
    /**
     * A blank record asks for up to 100 clips, in pages of 20.
     */
    int clipCountLimit = 100;
    int clipPageSize = 20;
    boolean regionEnabled;
    boolean shopEnabled;
    boolean anonymousAllowed;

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

    /**
     * Replaces the list. The record keeps the reference it is given, so later changes to that list
     * show up here.
     */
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

    /**
     * Declared after the getters above but treated like the other fields: null when unset.
     */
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

    public int getCardType() {
        return cardType;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isHeaderImageEnabled() {
        return headerImageEnabled;
    }

    public boolean isTitleOnly() {
        return titleOnly;
    }

    public int getClipCountLimit() {
        return clipCountLimit;
    }

    public int getClipPageSize() {
        return clipPageSize;
    }

    /** Whether members sign in with the VIP login (else a visitor binds a phone to post). */
    public boolean isVipLogin() {
        return vipLogin;
    }

    /** Members may pick a region. */
    public boolean isRegionEnabled() {
        return regionEnabled;
    }

    /** Members may open shops. */
    public boolean isShopEnabled() {
        return shopEnabled;
    }

    public boolean isAnonymousAllowed() {
        return anonymousAllowed;
    }
}
