/*
 * Holds empty hooks for tapped articles, user updates and tabloids; subclasses override only the
 * ones they need.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;

/**
 * Told which kind of feed item was tapped, before the item opens.
 */
public abstract class MixFeedClickCallback {

    public void tabloid(TabloidFeedBvo item) {
    }

    public void userDynamic(UserDynamic item) {
    }

    /**
     * The clip may be null: FeedItemHandler and MixFeedViewBinder pass none.
     */
    public void articleHandle(VoArticleDetail vo, ClipMeta clip, FeedInfoBvo info) {
    }
}
