/*
 * Carries the share title, text and link as plain strings; the fields have getters only, and one
 * never set reads as null.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * What sharing a talent page or ranking sends: title, text and link.
 */
public class MasterHomeShare {

    String title;
    String desc;
    String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
