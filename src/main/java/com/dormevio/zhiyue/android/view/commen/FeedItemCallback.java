/*
 * Binds one feed row to its view by implementing FeedItemHandler. Each callback receives one kind
 * of payload, returns early on a null payload, and picks the matching bind method on the host
 * FeedViewBinder. When feedInfo is present, it then reports an impression through TrackUtils with
 * action code "1". The row view, position callback and feed item are fixed at construction, so one
 * instance serves one row. The optional Config chooses compact or alternate layouts, and a null
 * Config falls back to the plain layouts. User dynamics, tabloids and the new-subject row are
 * bound without tracking.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

class FeedItemCallback extends FeedItemHandler {
    final FeedViewBinder host;

    final FeedViewBinder.Config config;

    final View itemView;

    /**
     * Passed unchanged to every bind call on the host.
     */
    final ViewHolderAdapter.ItemPosition callback;

    final MixFeedItemBvo feedItem;

    FeedItemCallback(FeedViewBinder host, FeedViewBinder.Config config, View itemView,
                     ViewHolderAdapter.ItemPosition callback,
                     MixFeedItemBvo feedItem) {
        this.host = host;
        this.config = config;
        this.itemView = itemView;
        this.callback = callback;
        this.feedItem = feedItem;
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo) {
        if (ad == null)
            return;

        // Only a template 2 ad uses the compact binding, and only when a Config with compactAd is
        // present. Any other template, or a null Config, goes to bindAd.
        if (ad.getTemplate() == 2 && config != null && config.compactAd)
            host.bindCompactAd(itemView, callback, feedItem, true);
        else
            host.bindAd(itemView, callback, ad, feedInfo, feedItem);

        // The numeric ad id becomes a string by concatenation; for example, ad id 15 is tracked as
        // "15".
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    ad.getAdId() + "", "1");
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clip,
                              FeedInfoBvo feedInfo) {
        if (article == null)
            return;

        // Layouts are chosen in order: compact first, then the alternate layout, then the regular
        // one, with the open position and clip visibility taken from Config. A null Config binds
        // the regular layout at NavigationHandler.DEFAULT_POSITION with the clip hidden.
        if (config != null) {
            if (config.compact)
                host.bindCompactItem(itemView, callback, feedItem);
            else {
                if (config.useAlternateLayout())
                    host.bindArticleAlternate(itemView, callback, article, clip, feedInfo,
                            config.openPosition, config.showClip(), feedItem);
                else
                    host.bindArticle(itemView, callback, article, clip,
                            feedInfo, config.openPosition, config.showClip(),
                            feedItem);
            }
        } else
            host.bindArticle(itemView, callback, article, clip, feedInfo,
                    NavigationHandler.DEFAULT_POSITION, false, feedItem);

        // feedItem must be non-null here, since its type is read for the tracking call.
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    article.getId(), "1");
    }

    @Override
    public void multiUserHandle(final MultiUserBvo users,
                                FeedInfoBvo feedInfo) {
        if (users == null)
            return;

        host.bindMultiUser(itemView, callback, feedItem);
        // Multi-item rows track the id string returned by the payload in place of a single item
        // id.
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    users.getMultiUserIds(), "1");
    }

    @Override
    public void multiArticleHandle(final MultiArticleBvo articles,
                                   FeedInfoBvo feedInfo) {
        if (articles == null)
            return;

        host.bindMultiArticle(itemView, callback, feedItem);
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    articles.getMultiArticleIds(), "1");
    }

    @Override
    public void multiSubjectHandle(final MultiSubjectBvo subjects,
                                   FeedInfoBvo feedInfo) {
        if (subjects == null)
            return;

        host.bindMultiSubject(itemView, callback, feedItem);
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    subjects.getMultiSubjectIds(), "1");
    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
        if (show == null)
            return;

        host.bindAny(itemView, callback, feedItem);
        // Generic rows take the tracked type and id from the link, not from feedItem. With no
        // link, both are sent as empty strings.
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(),
                    link != null ? link.getType() : "",
                    link != null ? link.getId() : "", "1");
    }

    @Override
    public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo) {
        if (subject == null)
            return;

        if (config != null) {
            // A non-empty configured title overwrites the subject's own title on the passed
            // TopicListBean before binding, so the change stays on that object.
            if (!TextUtils.isEmpty(config.title)) {
                subject.setTitle(config.title);
            }
            if (config.compact)
                host.bindCompactItem(itemView, callback, feedItem);
            else
                host.bindSubjectArticle(itemView, callback, feedItem);

        } else
            host.bindSubjectArticle(itemView, callback, feedItem);


        // A subject with no article is tracked with an empty id.
        if (feedInfo != null)
            TrackUtils.trackFeedItem(feedInfo.getFeedId(),
                    feedInfo.getPosition(), feedItem.getType(),
                    subject.getArticleBvo() != null ? subject.getArticleBvo().getId() : "", "1");
    }

    @Override
    public void userDynamic(UserDynamic dynamic) {
        if (dynamic == null)
            return;

        host.bindUserDynamic(itemView, callback, dynamic);
        // After binding, the dynamic is also forwarded to the host's feed handler when one is set.
        if (host.feedHandler != null)
            host.feedHandler.userDynamic(dynamic);
    }

    @Override
    public void tabloid(TabloidFeedBvo tabloidFeedBvo) {
        if (tabloidFeedBvo == null)
            return;
        host.bindTabloid(itemView, callback, tabloidFeedBvo);
    }

    @Override
    public void newFeedSubject() {
        // There is no payload to check, so this always binds.
        host.bindNewFeedSubject(itemView, callback, feedItem);
    }

}
