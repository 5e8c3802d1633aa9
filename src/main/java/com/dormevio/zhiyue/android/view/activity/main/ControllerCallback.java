/*
 * A feed screen implements reload to replace what it shows in place: the feed source, clip, tag,
 * sort and card type it is given, instead of opening a new screen.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/**
 * Something that shows a feed and can switch it to another clip, title or card type in place.
 */
public interface ControllerCallback {

    /** Where a feed's items come from. */
    enum FeedType {
        CLIP_FEED, USER_FEED, MYLIKE_FEED, CUTT_USER_DATA_LIKE, CUTT_USER_DATA_COMMENT, CUTT_USER_DATA_POST
    }

    void reload(int showType, String title, FeedType feedType, String clipId, String tag, String sort, int sub,
            boolean isLbs, boolean hasAd, boolean isRefresh, List<ClipMeta.Tag> tags, boolean shouldDoSwipeToRefresh,
            Map<String, String> params);
}
