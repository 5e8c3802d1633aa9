/*
 * Opens TougaoActivity for the given clip, titled with the district-publish string.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;

/**
 * Opens the post editor for a clip.
 */
public class PublishLauncher {

    public static void startPublish(Activity activity, String draft, String clipId) {
        // The title is read from the activity's resources at call time.
        TougaoActivity.start(activity, activity.getString(R.string.district_publish), clipId);
    }
}
