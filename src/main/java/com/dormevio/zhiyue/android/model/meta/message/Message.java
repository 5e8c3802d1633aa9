/*
 * Holds one message-center entry as the server sends it, and every field is read-only. Each
 * attachment field (article, contribution, order, coupon, red packet, topic, friend update,
 * recommendation) stays null unless set. A reader should therefore branch on getType, or test for
 * null, before using one.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.SubjectInfo;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * One message of the member's message center: its sender, its text, and what it is about (an
 * article, a contribution, an order, a coupon, a red packet, a topic, a friend's update or a
 * recommendation). Its type names the kind of row that shows it.
 */
public class Message {

    String id;
    String type;
    String userId;
    /**
     * itemId and tabloidItemId are separate ids, and neither falls back to the other here.
     */
    String itemId;
    String tabloidItemId;
    String text;
    long createTime;
    /**
     * user holds the sender's full info while userId holds only an id, and nothing here keeps the
     * two in step.
     */
    UserInfo user;
    ArticleBvo article;
    /**
     * A contribution uses the same ArticleBvo type as an article, so only the field it sits in
     * tells the two apart.
     */
    ArticleBvo contrib;
    OrderOrderMeta order;
    CouponItemMeta coupon;
    RedPacketData redPacket;
    SubjectInfo subjectInfo;
    FriendArticleUpdate friendArticleUpdate;
    HotRecommend hotRecommend;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public String getText() {
        return text;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfo getUser() {
        return user;
    }

    public ArticleBvo getArticle() {
        return article;
    }

    public ArticleBvo getContrib() {
        return contrib;
    }

    public OrderOrderMeta getOrder() {
        return order;
    }

    public CouponItemMeta getCoupon() {
        return coupon;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    public HotRecommend getHotRecommend() {
        return hotRecommend;
    }
}
