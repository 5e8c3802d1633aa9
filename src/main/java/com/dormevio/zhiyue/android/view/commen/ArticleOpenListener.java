/*
 * Opens an article when a feed item is tapped, then reports the tap. With a feed context, it
 * tracks the item through TrackUtils with action code "2", while FeedItemCallback sends "1" when
 * it binds the row. Without a feed context, it hands the article back to the host's feed handler.
 * The host's article listener, when set, is notified last on every tap.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleOpenListener implements View.OnClickListener {
    final FeedViewBinder host;

    final int position;

    final VoArticleDetail detail;

    final FeedInfoBvo feedInfo;

    final MixFeedItemBvo feedItem;

    final ClipMeta clip;

    ArticleOpenListener(FeedViewBinder host, int position, VoArticleDetail detail,
                        FeedInfoBvo feedInfo, MixFeedItemBvo feedItem, ClipMeta clip) {
        this.host = host;
        this.position = position;
        this.detail = detail;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.clip = clip;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Any position other than NavigationHandler.DEFAULT_POSITION opens the article at that
        // position; the default opens it normally.
        if (position != NavigationHandler.DEFAULT_POSITION)
            new ArticleOpener(host.activity).openAt(detail, position);
        else
            new ArticleOpener(host.activity).open(detail);

        // When feedInfo is set, feedItem must be non-null because its type is read. The feed
        // handler path runs only when feedInfo is null, so the handler always receives null as its
        // feed info.
        if (feedInfo != null) {
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    detail.getId(), "2");
        } else if (host.feedHandler != null)
            host.feedHandler.articleHandle(detail, clip, feedInfo);

        if (host.articleListener != null) {
            host.articleListener.onArticleClick(detail);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
