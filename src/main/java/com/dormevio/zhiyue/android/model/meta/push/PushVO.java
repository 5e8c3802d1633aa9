package com.dormevio.zhiyue.android.model.meta.push;

/**
 * A push message that started the app.
 */
public class PushVO {

    String aid;
    String type;

    public String getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }
}
