/*
 * Reads the app's clip list and shows the cue if at least one clip counts new items; otherwise it
 * removes the cue from the layout.
 */
package com.dormevio.zhiyue.android.view.hint;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * The cue dot on the main screen's menu button: shown while any of the app's clips has new items.
 */
public class CueHelper {

    public static void showCue(Context context, ImageView cue) {
        // The context's application must be a ZhiyueApplication, or the cast fails.
        ClipMetaList clips = ((ZhiyueApplication) context.getApplicationContext()).getZhiyueModel().getAppClips();
        boolean hasNew = false;
        if (clips != null) {
            for (ClipMeta clip : clips) {
                // Counts of 0, 0 and 3 give true; a null list stays false and hides the cue.
                hasNew |= clip.getNewCount() > 0;
            }
        }
        cue.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }
}
