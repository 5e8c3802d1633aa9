/*
 * Toggles the small round cue on a footer item: attachCue shows it only when the clip reports a
 * positive new count, and attachRoundCue always starts a cue hidden.
 */
package com.dormevio.zhiyue.android.view.cue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The red cues on footer items that mark new content in a clip.
 */
public class CueManager {

    /** Shows the item's round cue when its clip has new content. */
    public static void attachCue(Context context, ViewGroup itemView, ClipMeta clipMeta) {
        View cue = itemView.findViewById(R.id.cue_round);
        // An item layout without the cue view is skipped; a null clip or a count of 0 hides the
        // cue with GONE, so it takes up no space.
        if (cue != null) {
            cue.setVisibility(clipMeta != null && clipMeta.getNewCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The host item has no clip, so it starts without a cue. */
    public static void attachRoundCue(Context context, ImageView roundCue) {
        roundCue.setVisibility(View.GONE);
    }
}
