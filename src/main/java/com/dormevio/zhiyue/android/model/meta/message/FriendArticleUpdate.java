/*
 * Carries one read-only string: the day of the friends' posts.
 */
package com.dormevio.zhiyue.android.model.meta.message;

/**
 * A message telling that friends posted: the day of their posts.
 */
public class FriendArticleUpdate {

    String updateDate;

    public String getUpdateDate() {
        return updateDate;
    }
}
