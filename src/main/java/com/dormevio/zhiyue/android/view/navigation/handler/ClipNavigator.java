package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;

/**
 * Opens clips through a clip launcher, as the navigation does.
 */
public class ClipNavigator extends NavigationHandler {

    /** Opens the clip, as openClip. */
    public void open(ClipMeta clip, boolean sameStyle) {
        openClip(clip, sameStyle);
    }

    public ClipNavigator(Activity activity, ClipLauncher launcher) {
        super(activity, launcher);
    }
}
