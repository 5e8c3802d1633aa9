/*
 * Restarts the main launcher screen for a given app id, which is passed as the APP_ID extra.
 */
package com.dormevio.zhiyue.android.view.activity.launch;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;

/**
 * Starts an app afresh from its launcher, on top of a cleared task.
 */
public class AppLauncher {

    public static void startApp(Activity from, String appId) {
        Intent intent = new Intent(from, MainFrameLauncher.class);
        intent.putExtra("APP_ID", appId);
        // NEW_TASK lets the start run in a new task when needed; CLEAR_TOP removes any screens
        // above an existing MainFrameLauncher so that it comes up on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
