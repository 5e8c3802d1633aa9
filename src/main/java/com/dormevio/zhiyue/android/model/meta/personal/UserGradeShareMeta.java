/*
 * Read-only holder whose fields come from data and leave through getters only. level is the int
 * rank, and levelName is its text; each stays 0 or null unless set.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * A member's level and what sharing it sends: the level's name, title, text, image ids and link.
 */
public class UserGradeShareMeta {

    int level;
    String levelName;
    String title;
    String text;
    String image;
    String url;

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
