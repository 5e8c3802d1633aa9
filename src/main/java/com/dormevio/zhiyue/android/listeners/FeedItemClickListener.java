/*
 * Opens an article when a feed item is tapped and records analytics for the tap. The owner binder
 * holds the id and time of the last opened article, which this listener reads and updates to drop
 * repeat taps. The tracking link type is chosen from the item's source label. A separate feed
 * event is recorded whenever the item carries feed info.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {

    SubjectFeedItemBinder owner;
    Context context;
    MixFeedItemBvo feedItem;
    TopicListBean topicBean;

    FeedItemClickListener(SubjectFeedItemBinder owner, Context context, MixFeedItemBvo feedItem,
                          TopicListBean topicBean) {
        this.owner = owner;
        this.context = context;
        this.feedItem = feedItem;
        this.topicBean = topicBean;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        long curTime = System.currentTimeMillis();
        // ignore repeated clicks on the same article within 3 seconds
        if (!StringUtils.equals(owner.lastArticleId, owner.article.getId())
                || (curTime - owner.time) >= 3000) {
            // The state lives on the owner, so every listener bound to the same binder throttles
            // against the same last id and time. Example: the same article tapped at 1000 ms and
            // again at 2500 ms opens once, since 1500 is under 3000; a tap at 4200 ms opens it
            // again, because the skipped tap did not reset the time.
            owner.lastArticleId = owner.article.getId();
            owner.time = curTime;
            owner.openArticle(context, owner.article, false);
            String from = feedItem.getFrom();
            if (StringUtils.equals(from, "hotArticle")) {
                TrackUtils.track(ArticleLinkFactory
                        .createLink(ArticleLinkFactory.MessageType.TRENDINGLIST,
                                owner.article.getItemId(), feedItem.getPostion(),
                                ArticleLinkFactory.buildExtra(owner.article)));
            } else if (StringUtils
                    .equals(from, "profile")) {
                TrackUtils.track(ArticleLinkFactory
                        .createLink(ArticleLinkFactory.MessageType.USER_ACTIVITYS,
                                owner.article.getItemId(), feedItem.getPostion(),
                                ArticleLinkFactory.buildExtra(owner.article)));
            } else if (StringUtils.equals(from,
                    "from_article_posts")) {
                TrackUtils.track(ArticleLinkFactory
                        .createLink(ArticleLinkFactory.MessageType.ARTICLEPOSTLIST,
                                owner.article.getItemId(), feedItem.getPostion(),
                                ArticleLinkFactory.buildExtra(owner.article)));
            } else {
                // Any source other than the three labels falls back to a topic link built from the
                // topic bean's clip and subject ids, so topicBean is needed on this path.
                TrackUtils.track(ArticleLinkFactory.createTopicLink(
                        topicBean.getClipId(), owner.article.getItemId(),
                        feedItem.getPostion(), topicBean.getSubjectId()));
            }
        }
        // This runs outside the throttle check, so the feed event is recorded on every tap,
        // including taps that open nothing. When the topic bean has no article, an empty id is
        // sent.
        if (feedItem.getFeedInfo() != null) {
            FeedInfoBvo feedInfoBvo = feedItem.getFeedInfo();
            TrackUtils.trackFeed(feedInfoBvo.getFeedId(),
                    feedInfoBvo.getPosition(), feedItem.getType(), topicBean
                            .getArticleBvo() != null ? topicBean
                            .getArticleBvo().getId() : "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
