/*
 * Holds a user id and three admin page addresses. blocking, move and articleMC are returned
 * exactly as stored, and userId has no getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The admin pages of a member who manages the app's forum: the blacklist and the page that
 * moves a post to another board. Both addresses already carry a query.
 */
public class UserMeAdminUrls {

    String userId;
    String blocking;
    String move;
    String articleMC;

    public String getBlocking() {
        return blocking;
    }

    public String getMove() {
        return move;
    }

    /** The page of a forum manager's actions on an article. */
    public String getArticleMC() {
        return articleMC;
    }
}
