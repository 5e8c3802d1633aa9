/*
 * Handles taps on banner cards by opening the tapped content and recording a tracking event. A
 * card that carries a mixed-feed item goes through LinkNavigator and is tracked as either a feed
 * or a plain link. Any other card is treated as an article and opened with flags read from that
 * article. Scroll notifications between banners are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.BannerView;

class BannerClickListener implements
        BannerView.ClickListener {
    final DistrictMenuController controller;

    BannerClickListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onBannerClick(CardMetaAtom cardMetaAtom, int index) {
        // The mixed-feed item takes priority, and only cards without one reach the article branch,
        // which then requires getArticle() to be non-null.
        if (cardMetaAtom.getMixFeedItemBvo() != null) {
            LinkNavigator.open(controller.activity,
                    cardMetaAtom.getMixFeedItemBvo(), "banner", index);
            // Feed info wins over the link: when both exist only trackFeed runs, and when neither
            // exists nothing is tracked.
            if (cardMetaAtom.getMixFeedItemBvo().getFeedInfo() != null) {
                String feedId = cardMetaAtom.getMixFeedItemBvo()
                        .getFeedInfo().getFeedId();
                String feedType = cardMetaAtom.getMixFeedItemBvo()
                        .getFeedInfo().getPosition();
                String itemType = cardMetaAtom.getMixFeedItemBvo()
                        .getType();
                String linkId = cardMetaAtom.getMixFeedItemBvo()
                        .getLinkId();
                TrackUtils.trackFeed(feedId, feedType, itemType, linkId, "1");
            } else if (cardMetaAtom.getMixFeedItemBvo().getLink() != null) {
                // Positions passed to tracking are one-based, so the first banner, index 0, is
                // reported as 1, while LinkNavigator above receives the raw zero-based index.
                TrackUtils.trackLink(ArticleLinkFactory.create(
                        ArticleLinkFactory.LinkScene.HOME_PAGE,
                        cardMetaAtom.getMixFeedItemBvo()
                                .getLink().getId(),
                        index + 1,
                        ArticleLinkFactory.ReadSource.UNKNOW));
            }
        } else {
            // The article stores these switches as ints, and only the value 1 counts as enabled,
            // so 0 or 2 both yield false.
            boolean willLike = cardMetaAtom.getArticle()
                    .getLikeAble() == 1;
            boolean willShare = cardMetaAtom
                    .getArticle().getShare() == 1;
            int action = cardMetaAtom.getArticle().getAction();
            cardMetaAtom.getArticle().getTitle();
            boolean href = cardMetaAtom.getArticle()
                    .getHref() == 1;
            boolean willCmt = cardMetaAtom
                    .getArticle().getCmtAble() == 1;
            String clipId = cardMetaAtom.getArticle().getClipId();
            // A blank article clip id falls back to the id in the card's clip metadata when both
            // clip and meta are present; otherwise the blank value is passed on.
            if (StringUtils.isBlank(clipId) && cardMetaAtom.getClip() != null
                    && cardMetaAtom.getClip().getMeta() != null) {
                clipId = cardMetaAtom.getClip().getMeta().getId();
            }
            ArticleIntents.openArticle(controller.getActivity(), controller.app
                    .getArticleContext(), cardMetaAtom, willLike,
                    willShare, href, willCmt, true, clipId, action);
            // The article branch tracks with a read source derived from the article itself, unlike
            // the link branch above, which passes a fixed unknown source.
            TrackUtils.trackLink(ArticleLinkFactory.create(
                    ArticleLinkFactory.LinkScene.HOME_PAGE,
                    cardMetaAtom.getArticle().getId(),
                    index + 1, ArticleLinkFactory.readSourceOf(cardMetaAtom.getArticle())));
        }
    }

    @Override
    public void onBannerScrolled(int from, int to) {
    }
}
