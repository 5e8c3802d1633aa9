package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.UserProfileActivity;

/**
 * Opens a member's profile page by the member's id.
 */
public class UserProfileLauncher {

    public static final String EXTRA_USER_ID = "userId";

    /** Opens the profile of userId; fromChat is kept for a profile opened from a conversation. */
    public static void startUserProfile(Activity activity, String userId, boolean fromChat) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra("fromChat", fromChat);
        activity.startActivity(intent);
    }

    public static void openProfile(Activity activity, String userId, boolean fromChat) {
        startUserProfile(activity, userId, fromChat);
    }
}
