/*
 * A navigation entry calls this single method to open a clip's main frame, passing every setting
 * the frame needs in one call.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/**
 * Opens a clip's main frame from a navigation entry.
 */
public interface ClipLauncher {

    /** What a launched main frame lists. */
    enum DataType {
        CLIP, TAG, USER
    }

    void launch(int showType, String title, DataType dataType, String clipId, String tag, String sort, int sub,
            boolean needRefresh, boolean compensate, boolean sameStyle, List<ClipMeta.Tag> tags, boolean showTag,
            Map<String, String> styleMap);
}
