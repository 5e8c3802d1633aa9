package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A feed item grouping several users: their ids (comma separated) and a title.
 */
public class MultiUserBvo {

    String ids;
    String title;

    public String getMultiUserIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }
}
