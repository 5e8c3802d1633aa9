/*
 * Models one mixed feed entry as a set of optional parts: a type string plus separate fields for
 * an article, a user dynamic, a link, a subject, a clip, an ad and grouped users, articles or
 * subjects. A reader picks among them by type. isType tests the type, and getLinkUrl exposes the
 * link address through LinkNavigator.LinkTarget. setFrom, setPostion and setShowComment let the
 * app tag an item after it is built, and the nested Show holds an ad dialog's texts and image id.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

/**
 * One item of a mixed feed: an article, a user's post or a link, with what a square ad shows and
 * where the item came from.
 */
public class MixFeedItemBvo implements LinkNavigator.LinkTarget {

    String id;
    /**
     * Compared by isType; a null type matches only the "any" query.
     */
    String type;
    String linkId;
    String from;
    /**
     * Stays 0 until setPostion is called.
     */
    int postion;
    Show show;
    FeedInfoBvo feedInfo;
    LinkBvo link;
    UserDynamic dynamic;
    VoArticleDetail article;
    String title;
    String summary;
    String userName;
    TopicListBean subject;
    ClipInfo clip;
    /**
     * Written by setShowComment; no getter in this class reads it.
     */
    boolean showComment;
    FeedAdMeta ad;
    MultiUserBvo multiUser;
    MultiArticleBvo multiArticle;
    MultiSubjectBvo multiSubject;
    ShowBvo any;
    TabloidFeedBvo tabloid;
    /**
     * Public and written directly, with no accessor; false unless something sets it.
     */
    public boolean isFromDing;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** "any" matches every type. */
    public boolean isType(String type) {
        // The "any" check comes first, so isType("any") is true even when this.type is null.
        // isType(null) is always false, because either this.type is null or equals(null) fails.
        return "any".equals(type) || (this.type != null && this.type.equals(type));
    }

    public String getLinkId() {
        return linkId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }

    public Show getShow() {
        return show;
    }

    public FeedInfoBvo getFeedInfo() {
        return feedInfo;
    }

    public LinkBvo getLink() {
        return link;
    }

    public UserDynamic getDynamic() {
        return dynamic;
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

    /** The clip the item was posted in, or null. */
    public ClipInfo getClip() {
        return clip;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    @Override
    public String getLinkUrl() {
        // Gives null both when there is no link and when the link has no url, so callers get null
        // rather than an exception.
        return link != null ? link.getUrl() : null;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    /** What a square ad dialog shows. */
    public static class Show {
        String itemId;
        String imageId;
        String title;
        String desc;
        /**
         * Kept as given; nothing here checks an image against it.
         */
        String md5;

        public String getItemId() {
            return itemId;
        }

        public String getImageId() {
            return imageId;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getMd5() {
            return md5;
        }
    }

    public FeedAdMeta getAd() {
        return ad;
    }

    public MultiUserBvo getMultiUser() {
        return multiUser;
    }

    public MultiArticleBvo getMultiArticle() {
        return multiArticle;
    }

    public MultiSubjectBvo getMultiSubject() {
        return multiSubject;
    }

    /** An item of another kind, shown by its title. */
    public ShowBvo getAny() {
        return any;
    }

    public TabloidFeedBvo getTabloid() {
        return tabloid;
    }
}
