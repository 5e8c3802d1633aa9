package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;

/**
 * Opens what a navigation entry points at; requestCodes are the codes of the screens it opens
 * for a result, in the caller's order.
 */
public class NavigationHandler {

    protected final Activity activity;
    protected final ClipLauncher launcher;
    protected final int[] requestCodes;

    public NavigationHandler(Activity activity, ClipLauncher launcher, int... requestCodes) {
        this.activity = activity;
        this.launcher = launcher;
        this.requestCodes = requestCodes;
    }

    /** Opens the clip's main frame; sameStyle keeps the caller's style. */
    public void openClip(ClipMeta clip, boolean sameStyle) {
        launcher.launch(clip.getColumnType(), clip.getName(), ClipLauncher.DataType.CLIP, clip.getId(),
                clip.getFirstTag(), null, clip.getSub(), false, false, sameStyle, clip.getTags(), true,
                clip.getParams());
    }
}
