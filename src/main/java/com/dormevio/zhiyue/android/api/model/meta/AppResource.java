package com.dormevio.zhiyue.android.api.model.meta;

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
}
