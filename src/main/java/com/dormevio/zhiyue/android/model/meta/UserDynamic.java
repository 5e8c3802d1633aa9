package com.dormevio.zhiyue.android.model.meta;

/**
 * A user's post in a feed; kid is the id a dislike is sent for.
 */
public class UserDynamic {

    String kid;
    String content;

    public String getKid() {
        return kid;
    }

    public String getContent() {
        return content;
    }
}
