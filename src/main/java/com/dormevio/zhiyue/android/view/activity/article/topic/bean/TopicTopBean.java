/*
 * Three lists are fixed at construction and returned as stored, so a change a caller makes to a
 * returned list also shows in the bean. headlines holds feed items, while both topic lists hold
 * TopicListBean rows.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.List;

/**
 * The head of the topic home page: headlines, hot topics and the topics the member follows.
 */
public class TopicTopBean {

    List<MixFeedItemBvo> headlines;
    List<TopicListBean> recommendSubs;
    /**
     * Has the same element type as recommendSubs; only the getters' comments tell the two lists
     * apart.
     */
    List<TopicListBean> recommendSubs2;

    public TopicTopBean(List<MixFeedItemBvo> headlines, List<TopicListBean> recommendSubs,
            List<TopicListBean> recommendSubs2) {
        this.headlines = headlines;
        this.recommendSubs = recommendSubs;
        this.recommendSubs2 = recommendSubs2;
    }

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    /** The hot topics. */
    public List<TopicListBean> getRecommendSubs() {
        return recommendSubs;
    }

    /** The topics the member follows. */
    public List<TopicListBean> getRecommendSubs2() {
        return recommendSubs2;
    }
}
