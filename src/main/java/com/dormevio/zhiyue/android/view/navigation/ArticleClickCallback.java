/*
 * Handles clicks on one bound feed card and passes each to the shared feed click handling in the
 * parent class. A click on a user dynamic stores the card's atom in the controller's pendingAtom.
 * An article click stores the article in the controller's articleDetail and sends a tracking link
 * whose position depends on whether the article is pinned.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.MixFeedClickCallback;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class ArticleClickCallback extends MixFeedClickCallback {
    final CardItemClickListener parent;
    final ViewHolderAdapter.ItemPosition positionInfo;
    final CardMetaAtom atom;
    /**
     * One instance is made per bind, so atom and positionInfo describe the card bound at that
     * time.
     */
    ArticleClickCallback(CardItemClickListener parent, ViewHolderAdapter.ItemPosition positionInfo,
            CardMetaAtom atom) {
        this.parent = parent;
        this.positionInfo = positionInfo;
        this.atom = atom;
    }

    @Override
    public void tabloid(TabloidFeedBvo item) {
        super.tabloid(item);
    }

    @Override
    public void userDynamic(UserDynamic item) {
        super.userDynamic(item);

        // 被删除后刷新替代用
        parent.controller.pendingAtom = atom;
    }

    @Override
    public void articleHandle(VoArticleDetail vo, ClipMeta clip, FeedInfoBvo info) {
        DataStatistic statistic = ZhiyueApplication.instance.getDataStatistic();
        statistic.setCurrentArticle("article_link");

        // Kept so that a later result with request code 0 can copy the agree state back into this
        // object.
        parent.controller.articleDetail = vo;

        ArticleLinkFactory.ArticleLink link;
        if (vo.getPin() > 0) {
            // Pinned items use the plain one-based position, so position 0 is tracked as 1.
            int position = positionInfo.getPosition() + 1;
            link = ArticleLinkFactory.createPinnedLink(ArticleLinkFactory.PageType.HOME_PAGE.getValue(), vo.getId(),
                    position, ArticleLinkFactory.buildExtras(vo));
        } else {
            // pinned items are not counted in the position of regular items
            int position = positionInfo.getPosition() + 1 - parent.controller.pinCount;
            // With position 5 and pinCount 2, a regular item is tracked as 5 + 1 - 2 = 4, while a
            // pinned item at position 5 would be tracked as 6.
            link = ArticleLinkFactory.createLink(ArticleLinkFactory.PageType.HOME_PAGE.getValue(), vo.getId(),
                    position, ArticleLinkFactory.buildExtras(vo));
        }
        TrackUtils.track(link);
    }
}
