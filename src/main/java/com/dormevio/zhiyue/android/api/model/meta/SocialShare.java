package com.dormevio.zhiyue.android.api.model.meta;

/**
 * One way of sharing the app: its type ("qrcode" for the app's QR code), the name the list shows
 * and the description shared with it.
 */
public class SocialShare {

    String type;
    String name;
    String desc;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
