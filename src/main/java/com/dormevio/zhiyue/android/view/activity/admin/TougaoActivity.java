/*
 * Opens the post editor for a clip from the navigation, passing the screen title and clip id as
 * extras. After the editor returns, a RESULT_OK makes the application refresh its pages.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * The post editor of a clip, opened from the navigation.
 */
public class TougaoActivity extends TougaoAutoSaveActivity {

    public static void start(Activity activity, String title, String clipId) {
        // TougaoAutoSaveActivity shows this title in its header and prefers this clip id over the
        // draft's.
        activity.startActivity(new Intent(activity, TougaoActivity.class).putExtra("title", title)
                .putExtra("clipId", clipId));
    }

    /** After a post opened from the navigation: a posted article refreshes the pages. */
    public static void onNavigationResult(Activity activity, int resultCode, NavigationHandler navigator) {
        if (resultCode == Activity.RESULT_OK) {
            ((com.dormevio.zhiyue.android.ZhiyueApplication) activity.getApplication()).setNeedRefresh(true);
        }
    }
}
