/*
 * Binds an article's title to a TextView and attaches a click listener built from this holder and
 * the article.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

/**
 * One article line of a grouped feed item: its title, which opens the article by id.
 */
public class ArticleItemHolder {

    /** The list the line is in, with the context its article opens from. */
    public static class Owner {
        final Context context;

        public Owner(Context context) {
            this.context = context;
        }
    }

    final Owner owner;
    final TextView titleView;

    public ArticleItemHolder(Owner owner, TextView titleView) {
        this.owner = owner;
        this.titleView = titleView;
    }

    public void bind(ArticleBvo article) {
        titleView.setText(article.getTitle());
        // A new listener is made on every bind and replaces the old one, so a reused view reacts
        // to its latest article.
        titleView.setOnClickListener(new ArticleShareClickListener(this, article));
    }
}
