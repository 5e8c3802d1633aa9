/*
 * Looks up a clip by id in the model's group app clip list.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * The street and group clips, which the app's own clip list does not hold.
 */
public class StreetClips {

    /** The street or group clip with this id, or null. */
    public static ClipMeta findClip(String clipId) {
        // The list may not be loaded yet; the null check returns null then instead of failing.
        ClipMetaList clips = ZhiyueApplication.getInstance().getZhiyueModel().getGroupAppClips();
        return clips != null ? clips.getClip(clipId) : null;
    }
}
