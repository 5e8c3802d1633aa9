package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a member's profile page.
 */
public class UserProfileLauncher {

    /** The profile screen's action; the profile screen itself is not in this tree. */
    public static final String ACTION_USER_PROFILE = "com.dormevio.zhiyue.android.USER_PROFILE";

    public static void showUserProfile(Activity activity, String userId, boolean anonymous) {
        activity.startActivity(new Intent(ACTION_USER_PROFILE).setPackage(activity.getPackageName())
                .putExtra("userId", userId).putExtra("anonymous", anonymous));
    }

    public static void openUserProfile(Activity activity, String userId, boolean anonymous) {
        showUserProfile(activity, userId, anonymous);
    }
}
