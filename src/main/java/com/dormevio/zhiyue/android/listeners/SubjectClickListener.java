/*
 * Opens the owner's article when its subject area is tapped. It then records a topic link built
 * from the subject, article and position of the owner's feed item. Unlike the feed item listener,
 * there is no repeat-tap throttle here, so each tap opens the article.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectClickListener implements View.OnClickListener {

    SubjectFeedItemBinder owner;
    Context context;

    SubjectClickListener(SubjectFeedItemBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        owner.openArticle(context, owner.article, false);
        // The subject is read from the owner's feed item at click time, so it follows whatever
        // item the binder holds when tapped.
        TopicListBean bean = owner.feedItem.getSubject();
        TrackUtils.track(ArticleLinkFactory.createTopicLink(bean.getClipId(),
                owner.article.getItemId(), owner.feedItem.getPostion(),
                bean.getSubjectId()));
        // The feed event is recorded only for items that carry feed info; an empty id is sent when
        // the subject has no article.
        if (owner.feedItem.getFeedInfo() != null) {
            FeedInfoBvo feedInfoBvo = owner.feedItem.getFeedInfo();
            TrackUtils.trackFeed(feedInfoBvo.getFeedId(),
                    feedInfoBvo.getPosition(),
                    owner.feedItem.getType(), bean.getArticleBvo() != null ?
                            bean.getArticleBvo().getId() : "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
