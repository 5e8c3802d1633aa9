/*
 * Dispatches a mixed feed item to one overridable method, chosen by the first payload it carries
 * in a fixed order. Every method is empty by default, so a subclass overrides only the kinds it
 * needs. Articles, user updates and tabloids go to the methods inherited from
 * MixFeedClickCallback, and the rest go to the methods declared here, most of them with the item's
 * feed info.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;

/**
 * Takes a mixed feed item by the kind of payload it carries: ad, article, several users, articles
 * or topics, a topic post, a user's updates, a tabloid, or any other shown item.
 */
public abstract class FeedItemHandler extends MixFeedClickCallback {

    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo) {
    }

    public void multiUserHandle(MultiUserBvo users, FeedInfoBvo feedInfo) {
    }

    public void multiArticleHandle(MultiArticleBvo articles, FeedInfoBvo feedInfo) {
    }

    public void multiSubjectHandle(MultiSubjectBvo subjects, FeedInfoBvo feedInfo) {
    }

    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
    }

    public void subjectArticleHandle(com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean subject,
            FeedInfoBvo feedInfo) {
    }

    public void newFeedSubject() {
    }

    /** Hands the item to the method of its payload; an item of type "newFeedSubject" carries none. */
    public void handle(MixFeedItemBvo item) {
        // Read once and passed to every kind that takes it; updates and tabloids get only their
        // payload.
        FeedInfoBvo feedInfo = item.getFeedInfo();
        // The order settles ties: an item carrying both an ad and an article reaches only
        // adHandle.
        if (item.getAd() != null) {
            adHandle(item.getAd(), feedInfo);
        } else if (item.getArticle() != null) {
            // No clip is known here, so the article goes on with a null clip.
            articleHandle(item.getArticle(), null, feedInfo);
        } else if (item.getMultiUser() != null) {
            multiUserHandle(item.getMultiUser(), feedInfo);
        } else if (item.getMultiArticle() != null) {
            multiArticleHandle(item.getMultiArticle(), feedInfo);
        } else if (item.getMultiSubject() != null) {
            multiSubjectHandle(item.getMultiSubject(), feedInfo);
        } else if (item.getSubject() != null) {
            subjectArticleHandle(item.getSubject(), feedInfo);
        } else if (item.getDynamic() != null) {
            userDynamic(item.getDynamic());
        } else if (item.getTabloid() != null) {
            tabloid(item.getTabloid());
        } else if (item.getAny() != null) {
            // The item's link travels with the shown payload; a link on its own, with no such
            // payload, reaches no method.
            anyHandle(item.getAny(), item.getLink(), feedInfo);
        } else if (item.isType("newFeedSubject")) {
            newFeedSubject();
        }
    }
}
