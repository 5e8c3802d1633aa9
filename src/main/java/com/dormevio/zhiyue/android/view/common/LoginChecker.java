/*
 * Decides whether a user counts as restricted: true only for a non-null user whose
 * getCodeBlackList is true, so a null user is never restricted.
 */
package com.dormevio.zhiyue.android.view.common;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Whether the signed-in user may post: a member on the blacklist is restricted.
 */
public class LoginChecker {

    public static boolean isRestricted(User user, Activity activity) {
        return user != null && user.getCodeBlackList();
    }
}
