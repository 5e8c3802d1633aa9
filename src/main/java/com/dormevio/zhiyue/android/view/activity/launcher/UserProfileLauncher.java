/*
 * Every public entry point delegates to openProfile, which starts the user-info screen by class
 * name with "userId" as its only extra.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a user's info page (OtherUserInfoActivity) by user id.
 */
public class UserProfileLauncher {

    /**
     * The screen is named by a string, so the class is only resolved when the intent starts; if no
     * such activity is declared, startActivity throws ActivityNotFoundException.
     */
    static final String USER_INFO_SCREEN = "com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity";

    public static void openProfile(Activity activity, String userId, boolean anonymous) {
        Intent intent = new Intent();
        // setClassName takes the package name from the activity, so the named screen must be in
        // this app's package.
        intent.setClassName(activity, USER_INFO_SCREEN);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String userId, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void start(Activity activity, String userId, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void open(Activity activity, String userId, String avatar, String name, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void showUserProfile(Activity activity, String userId, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void openUserProfile(Activity activity, String userId, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void startUserProfileWithInfo(Activity activity, String userId, String avatar, String name,
                                                boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }

    public static void startUserProfile(Activity activity, String userId, boolean anonymous) {
        openProfile(activity, userId, anonymous);
    }
}
