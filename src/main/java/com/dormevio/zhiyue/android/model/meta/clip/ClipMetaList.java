/*
 * Splits the app's clip list into the footer's fixed clips, its center clip and the rest. Each
 * call scans the list afresh and keeps server order.
 */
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
            // A clip that is both fixed and center is left out here and served by
            // getCenterClipMeta instead.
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

    /** The clips outside the fixed footer, listed on the "more" page. */
    public List<ClipMeta> getMoreClip() {
        List<ClipMeta> more = new ArrayList<ClipMeta>();
        for (ClipMeta clip : this) {
            // Only the fix flag decides, so a center clip that is not fixed also appears here.
            if (!clip.isFix()) {
                more.add(clip);
            }
        }
        return more;
    }

    /** The clip with this id, or null. */
    public ClipMeta getClip(String id) {
        for (ClipMeta clip : this) {
            // With duplicate ids the first one wins, and a null id matches nothing.
            if (clip.getId() != null && clip.getId().equals(id)) {
                return clip;
            }
        }
        return null;
    }
}
