/*
 * Carries a feed post's text and id along with the friend-activity counts and avatar list shown
 * with it; all fields are read only through getters.
 */
package com.dormevio.zhiyue.android.model.meta;

/**
 * A user's post in a feed; kid is the id a dislike is sent for.
 */
public class UserDynamic {

    String kid;
    String content;
    int articleCount;
    int userCount;
    java.util.List<String> avatars;

    public String getKid() {
        return kid;
    }

    public String getContent() {
        return content;
    }

    /** New posts from friends, the friends who wrote them, and up to four of their avatars. */
    public int getArticleCount() {
        return articleCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public java.util.List<String> getAvatars() {
        return avatars;
    }
}
