package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

/**
 * One item of a mixed feed: an article, a topic post ("subjectArticle") or a headline, with the
 * text and image it shows and the topic it belongs to.
 */
public class MixFeedItemBvo implements LinkNavigator.LinkTarget {

    String id;
    String type;
    String title;
    String summary;
    String userName;
    TopicListBean subject;
    Show show;
    Link link;
    FeedInfo feedInfo;
    boolean showComment;
    int postion;
    String from;
    /** Set when the item is shown under the recommended ("ding") sort. */
    public boolean isFromDing;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserName() {
        return userName;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public Show getShow() {
        return show;
    }

    public Link getLink() {
        return link;
    }

    public String getLinkId() {
        return link != null ? link.getId() : null;
    }

    @Override
    public String getLinkUrl() {
        return link != null ? link.url : null;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** What the item shows: its image. */
    public static class Show {
        String imageId;

        public String getImageId() {
            return imageId;
        }
    }

    /** Where the item leads: the linked item's id and address. */
    public static class Link {
        String id;
        String url;

        public String getId() {
            return id;
        }
    }

    /** The feed the item was served in, for tracking. */
    public static class FeedInfo {
        String feedId;
        String position;

        public String getFeedId() {
            return feedId;
        }

        public String getPosition() {
            return position;
        }
    }
}
