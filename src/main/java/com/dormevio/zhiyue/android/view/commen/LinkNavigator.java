/*
 * Routes taps to the in-app browser or the article page. A bare target opens its link address, a
 * link goes through LinkOpener without a close callback, and a feed item opens its link before its
 * article.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;

/**
 * Opens what a feed item or link points at: a link in the in-app browser, an article on its page.
 */
public class LinkNavigator {

    /** Something a tap opens by its link address. */
    public interface LinkTarget {
        String getLinkUrl();
    }

    /** Opens the target's link in the in-app browser; one without a link opens nothing. */
    public static void open(Activity activity, LinkTarget target, String from, int position) {
        // A null target or an empty address opens nothing; the browser gets no title.
        if (target != null && !TextUtils.isEmpty(target.getLinkUrl())) {
            InternalBrowserLauncher.openUrl(activity, target.getLinkUrl(), null);
        }
    }

    public static void open(Activity activity, LinkBvo link) {
        // With a null callback LinkOpener registers no lifecycle watcher and only opens the
        // address, if it is not blank.
        LinkOpener.open(activity, link, null);
    }

    /** from and index tell where the item was tapped (feed, banner) for the opened page. */
    public static void open(Activity activity, MixFeedItemBvo item, String from, int index) {
        // A link wins over an article; an item with neither opens nothing.
        if (item.getLink() != null) {
            open(activity, item.getLink());
        } else if (item.getArticle() != null) {
            ArticleIntents.openArticle(activity, item.getArticle().getId(), item.getArticle().getTitle());
        }
    }
}
