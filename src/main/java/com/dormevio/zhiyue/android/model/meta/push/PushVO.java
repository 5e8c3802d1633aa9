/*
 * Read-only holder for a push payload, with no setters. The ids differ in type: aid is a string,
 * while clipId is an int. The int fields sub, clipId and columnType stay 0 unless the data sets
 * them.
 */
package com.dormevio.zhiyue.android.model.meta.push;

/**
 * A push message that started the app.
 */
public class PushVO {

    String aid;
    String type;
    int sub;
    String pushType;
    String title;
    String content;
    int clipId;
    int columnType;

    public String getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }

    public int getSub() {
        return sub;
    }

    /** The service the push came through. */
    public String getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getClipId() {
        return clipId;
    }

    public int getColumnType() {
        return columnType;
    }
}
