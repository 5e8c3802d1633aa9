package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's clips in the server's order.
 */
public class ClipMetaList extends ArrayList<ClipMeta> {

    /** The clips of the fixed footer, in order, without the center clip. */
    public List<ClipMeta> getFixClip() {
        List<ClipMeta> fix = new ArrayList<ClipMeta>();
        for (ClipMeta clip : this) {
            if (clip.isFix() && !clip.isCenter()) {
                fix.add(clip);
            }
        }
        return fix;
    }

    /** The clip shown in the middle of the footer, or null. */
    public ClipMeta getCenterClipMeta() {
        for (ClipMeta clip : this) {
            if (clip.isCenter()) {
                return clip;
            }
        }
        return null;
    }

    /** The clip with this id, or null. */
    public ClipMeta getClip(String clipId) {
        for (ClipMeta clip : this) {
            if (clip.getId().equals(clipId)) {
                return clip;
            }
        }
        return null;
    }
}
