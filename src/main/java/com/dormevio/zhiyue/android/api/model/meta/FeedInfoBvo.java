/*
 * Carries the feed id and position string for one item, handed out by MixFeedItemBvo.getFeedInfo.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * Where a feed item came from: the feed's id and its position name, for tracking.
 */
public class FeedInfoBvo {

    String feedId;
    String position;

    public String getFeedId() {
        return feedId;
    }

    public String getPosition() {
        return position;
    }
}
