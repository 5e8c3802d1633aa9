/*
 * Opens an article screen for a clicked card atom: it turns the article's integer flags into
 * booleans and forwards them, with the host activity's notification origin and a resolved clip id,
 * to ArticleIntents.startArticle.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;

public class ArticleAtomHandler implements ArticleActivityFrame.ArticleFrameListener {
    private final Activity activity;

    public ArticleAtomHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openArticle(CardMetaAtom cardMetaAtom) {
        // Href, comment and like count as enabled only when exactly 1, while share is on for any
        // nonzero value, so share=2 enables sharing but href=2 does not.
        boolean aEnableHref = cardMetaAtom.getArticle().getHref() == 1;
        boolean aEnableShare = cardMetaAtom.getArticle().getShare() != 0;
        boolean aEnableComment = cardMetaAtom.getArticle().getCmtAble() == 1;
        boolean aEnableLike = cardMetaAtom.getArticle().getLikeAble() == 1;
        int action = cardMetaAtom.getArticle().getAction();

        boolean isFromNotification = ArticleIntents.isFromNotification(activity.getIntent());
        String clipId = cardMetaAtom.getArticle().getClipId();
        // The attached clip's meta id is used only when the article's own clip id is blank and
        // both the clip and its meta exist.
        if (StringUtils.isBlank(clipId) && cardMetaAtom.getClip() != null && cardMetaAtom.getClip().getMeta() != null)
            clipId = cardMetaAtom.getClip().getMeta().getId();
        ArticleIntents.startArticle(activity, "", cardMetaAtom, aEnableLike,
                aEnableShare, aEnableHref, aEnableComment, isFromNotification, clipId, action);
    }
}
