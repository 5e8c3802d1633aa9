/*
 * Clip filter that returns false only for clips whose type is 0 and whose editable value is 1;
 * every other clip gets true.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipMetaUtils;

class ClipFilter implements ClipMetaUtils.Filter {

    final PublishActivity activity;

    ClipFilter(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean filter(ClipMeta clip) {
        if (clip.getType() == 0 && clip.getEditable() == 1)
            return false;
        return true;
    }
}
