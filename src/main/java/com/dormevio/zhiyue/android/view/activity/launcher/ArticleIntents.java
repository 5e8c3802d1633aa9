/*
 * Turns a card or an article id into the article page. openArticle picks the card's own article
 * first and otherwise its feed item's, then hands it to open. open builds an internal-browser
 * intent on the server's articles path and adds the page's switches as extras. startArticle and
 * openArticle each negate the source flag, so the from_notification extra equals startArticle's
 * fromNotification. Every route returns false without starting anything when it has no usable id.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.ZhiyueApplication;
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
        // The card's own article is used only when it has a non-blank id; otherwise the feed
        // item's article is tried.
        if (atom.getArticle() != null && StringUtils.isNotBlank(atom.getArticle().getId())) {
            return open(activity, atom.getArticle().getId(), atom.getArticle().getTitle(), likeAble, share, href, cmtAble,
                    clipId, action, !fromList);
        }
        // The feed item's article id is not checked here, but open returns false when it is blank.
        if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {
            return open(activity, atom.getMixFeedItemBvo().getArticle().getId(),
                    atom.getMixFeedItemBvo().getArticle().getTitle(), likeAble, share, href, cmtAble, clipId, action, !fromList);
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

    /** Whether the screen was opened from a push notification. */
    public static boolean isFromNotification(Intent intent) {
        return intent != null && intent.getBooleanExtra("from_notification", false);
    }

    /** Opens the card's article with the page's switches; from is where the tap came from. */
    public static boolean startArticle(Activity activity, String from, CardMetaAtom atom, boolean likeAble, boolean share,
            boolean href, boolean cmtAble, boolean fromNotification, String clipId, int action) {
        // activity serves as both the activity and the context; fromNotification is negated into
        // fromList and openArticle negates it back, so true here gives a from_notification extra
        // of true.
        return openArticle(activity, activity, atom, likeAble, share, href, cmtAble, !fromNotification, clipId, action);
    }

    /** The article's page, carrying its switches (like, share, link, comment), clip and action. */
    static boolean open(Activity activity, String articleId, String title, boolean likeAble, boolean share, boolean href,
            boolean cmtAble, String clipId, int action, boolean fromNotification) {
        if (StringUtils.isBlank(articleId)) {
            return false;
        }
        // The server URL and "articles/" are joined with no separator added, so any separator must
        // already end the server URL.
        String base = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().getSettings().getServerUrl();
        Intent intent = InternalBrowserLauncher.createBrowserIntent(activity, title, base + "articles/" + articleId, false,
                true, true, null, clipId, true, false);
        // The switches travel as extras beside the browser settings; from_notification is the key
        // that isFromNotification reads back.
        intent.putExtra("article_like", likeAble);
        intent.putExtra("article_share", share);
        intent.putExtra("article_href", href);
        intent.putExtra("article_comment", cmtAble);
        intent.putExtra("article_action", action);
        intent.putExtra("from_notification", fromNotification);
        activity.startActivity(intent);
        return true;
    }
}
