/*
 * Picks a feed item's row layout, falling back from the feed binder's layouts to the article row
 * and then the invalid row, and wraps row views in adapter holders.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Builds the holders of feed rows and picks a feed item's row layout.
 */
public class FeedItemViewHolder {

    final Activity activity;

    public FeedItemViewHolder(Activity activity) {
        this.activity = activity;
    }

    /** Items the feed binder binds get its row, a user's post or a link the article row; others the invalid row. */
    public static int layoutIdOf(MixFeedItemBvo item) {
        if (item != null && FeedViewBinder.bindsItem(item)) {
            return FeedViewBinder.layoutIdOf(item);
        }
        // Catches what the binder skipped, e.g. an update with a post count of 0 or an item
        // carrying only a link; both get the article row.
        if (item != null && (item.getArticle() != null || item.getDynamic() != null || item.getLink() != null)) {
            return R.layout.feed_item_article;
        }
        return R.layout.feed_item_invalid;
    }

    public ViewHolderAdapter.ViewHolder createHolder(View view, int layoutId) {
        return new ViewHolderAdapter.ViewHolder(view, layoutId);
    }
}
