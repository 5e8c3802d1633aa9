package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

/**
 * Opens an article's page from a card.
 */
public class ArticleIntents {

    /**
     * Opens the card's article (its own, or its feed item's); false when the card has no article.
     * The switches (like, share, link, comment), source and action are the article page's.
     */
    public static boolean openArticle(Activity activity, Context context, CardMetaAtom atom, boolean likeAble,
            boolean share, boolean href, boolean cmtAble, boolean fromList, String clipId, int action) {
        if (atom == null) {
            return false;
        }
        if (atom.getArticle() != null && StringUtils.isNotBlank(atom.getArticle().getId())) {
            return openArticle(activity, atom.getArticle().getId(), atom.getArticle().getTitle());
        }
        if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {
            return openArticle(activity, atom.getMixFeedItemBvo().getArticle().getId(),
                    atom.getMixFeedItemBvo().getArticle().getTitle());
        }
        return false;
    }

    /** Opens the article with this id on the article screen. */
    public static boolean openArticle(Activity activity, String articleId, String title) {
        if (StringUtils.isBlank(articleId)) {
            return false;
        }
        ArticleForumActivity.start(activity, articleId, title);
        return true;
    }
}
