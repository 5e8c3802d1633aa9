/*
 * Fills the rows of mixed feed items. Static checks decide whether an item is bound here and which
 * layout it gets. The bind methods write the title and summary through setTexts, set the click
 * behavior, and hand topic posts, updates and tabloids to their own holders. The app model, read
 * once from the application, supplies the clips shown on article rows.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.listeners.FollowerTrendsViewHolder;
import com.dormevio.zhiyue.android.listeners.TabloidFeedViewHolder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;

/**
 * Binds mixed feed items into their rows: one FeedItemCallback per item takes it by its payload
 * and calls the bind method of that kind here.
 */
public class FeedViewBinder {

    /** How a list shows its items; null means the standard rows. */
    public static class Config {
        public boolean compactAd;
        public boolean compact;
        public boolean alternate;
        public boolean clipShown;
        public int openPosition = com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler.DEFAULT_POSITION;
        public String title;

        public boolean useAlternateLayout() {
            return alternate;
        }

        public boolean showClip() {
            return clipShown;
        }
    }

    /** Told of each article opened from the feed. */
    public interface ArticleListener {
        void onArticleClick(VoArticleDetail article);
    }

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final Config config;
    MixFeedClickCallback feedHandler;
    ArticleListener articleListener;

    public FeedViewBinder(Activity activity, Config config, MixFeedClickCallback feedHandler, ArticleListener articleListener) {
        this.activity = activity;
        // The activity's application must be ZhiyueApplication, or this cast fails.
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        this.config = config;
        this.feedHandler = feedHandler;
        this.articleListener = articleListener;
    }

    /**
     * Whether the item has a row of its own here: a tabloid, friends' updates (a dynamic with a post
     * count) or a topic post.
     */
    public static boolean isSummaryRow(MixFeedItemBvo item) {
        // An update counts only with posts: a dynamic whose article count is 0 is no summary row
        // and, without another payload, is not bound here at all.
        return item.getTabloid() != null || (item.getDynamic() != null && item.getDynamic().getArticleCount() > 0)
                || item.getSubject() != null;
    }

    /** Whether this binder binds the item: a summary row, an article, an ad or grouped users, articles or topics. */
    public static boolean bindsItem(MixFeedItemBvo item) {
        // FeedItemViewHolder and MixFeedViewBinder both ask this first; an item it rejects falls
        // to their own handling.
        return isSummaryRow(item) || item.getArticle() != null || item.getAd() != null || item.getMultiUser() != null
                || item.getMultiArticle() != null || item.getMultiSubject() != null;
    }

    /** The row layout of an item this binder shows. */
    public static int layoutIdOf(MixFeedItemBvo item) {
        // Summary rows are checked tabloid first, then topic post, so an item with both gets the
        // tabloid row; what is left is an update with posts. Every other bound kind, ads and
        // grouped items included, shares the article row.
        if (isSummaryRow(item)) {
            return item.getTabloid() != null ? R.layout.feed_item_tabloid
                    : item.getSubject() != null ? R.layout.feed_item_subject : R.layout.feed_item_follower_trends;
        }
        return R.layout.feed_item_article;
    }

    public void bind(View itemView, MixFeedItemBvo item, ViewHolderAdapter.ItemPosition position) {
        // A new callback is built for every bind, carrying this binder, the config, the row, its
        // position and the item.
        new FeedItemCallback(this, config, itemView, position, item).handle(item);
    }

    void setTexts(View itemView, String title, String summary) {
        TextView titleView = (TextView) itemView.findViewById(R.id.feed_title);
        TextView summaryView = (TextView) itemView.findViewById(R.id.feed_summary);
        // Each view is looked up by id and may be missing from a layout; each is written only when
        // present.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (summaryView != null) {
            summaryView.setText(summary);
            // A null summary hides the view; an empty string still shows it.
            summaryView.setVisibility(summary == null ? View.GONE : View.VISIBLE);
        }
    }

    void bindAd(View itemView, ViewHolderAdapter.ItemPosition position, FeedAdMeta ad, FeedInfoBvo feedInfo, MixFeedItemBvo item) {
        // The summary line carries the ad label string, so an ad shows it under its title.
        setTexts(itemView, ad.getTitle(), activity.getString(R.string.feed_ad));
    }

    /** An ad as one line, without its label. */
    void bindCompactAd(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item, boolean compact) {
        // A null summary hides the summary view, so only the title shows.
        setTexts(itemView, item.getAd().getTitle(), null);
    }

    /** Any item as its title line alone. */
    void bindCompactItem(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item) {
        // The title comes from the article, else the topic post, else the item itself.
        String title = item.getArticle() != null ? item.getArticle().getTitle()
                : item.getSubject() != null ? item.getSubject().getTitle() : item.getTitle();
        setTexts(itemView, title, null);
    }

    void bindArticle(View itemView, ViewHolderAdapter.ItemPosition position, VoArticleDetail article, ClipMeta clip,
            FeedInfoBvo feedInfo, int openPosition, boolean showClip, MixFeedItemBvo item) {
        setTexts(itemView, article.getTitle(), article.getSummary());
        itemView.setOnClickListener(new ArticleOpenListener(this, openPosition, article, feedInfo, item, clip));
        TextView clipView = (TextView) itemView.findViewById(R.id.feed_clip);
        if (clipView != null) {
            // The shown clip is looked up by the article's clip id in the app's clips, not taken
            // from the clip argument; with no app clips there is none.
            ClipMeta articleClip = zhiyueModel.getAppClips() == null ? null : zhiyueModel.getAppClips().getClip(article.getClipId());
            // The clip line shows only when asked for and found. Its text is still set when the
            // clip is found but the line is hidden.
            clipView.setVisibility(showClip && articleClip != null ? View.VISIBLE : View.GONE);
            if (articleClip != null) {
                clipView.setText(articleClip.getName());
            }
            clipView.setOnClickListener(new ArticleClickListener(this, article));
        }
    }

    /** The article in the other row style; the rows here share one layout. */
    void bindArticleAlternate(View itemView, ViewHolderAdapter.ItemPosition position, VoArticleDetail article, ClipMeta clip,
            FeedInfoBvo feedInfo, int openPosition, boolean showClip, MixFeedItemBvo item) {
        bindArticle(itemView, position, article, clip, feedInfo, openPosition, showClip, item);
    }

    void bindMultiUser(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item) {
        setTexts(itemView, item.getMultiUser().getTitle(), null);
    }

    /** The grouped articles one line each under the item's title; a line opens its article. */
    void bindMultiArticle(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item) {
        setTexts(itemView, item.getMultiArticle().getTitle(), null);
        // The container may still hold lines from an earlier bind of this row, so it is emptied
        // first; otherwise lines would pile up.
        android.view.ViewGroup extra = (android.view.ViewGroup) itemView.findViewById(R.id.feed_extra);
        if (extra != null && item.getMultiArticle().getArticles() != null) {
            extra.removeAllViews();
            android.widget.LinearLayout lines = new android.widget.LinearLayout(activity);
            lines.setOrientation(android.widget.LinearLayout.VERTICAL);
            // One owner is shared by all the article holders of this row.
            com.dormevio.zhiyue.android.view.widget.ArticleItemHolder.Owner owner =
                    new com.dormevio.zhiyue.android.view.widget.ArticleItemHolder.Owner(activity);
            for (com.dormevio.zhiyue.android.api.model.meta.ArticleBvo article : item.getMultiArticle().getArticles()) {
                TextView line = new TextView(activity);
                // Padding is in pixels: 8 above and 8 below each line.
                line.setPadding(0, 8, 0, 8);
                new com.dormevio.zhiyue.android.view.widget.ArticleItemHolder(owner, line).bind(article);
                lines.addView(line);
            }
            extra.addView(lines);
        }
    }

    /** The topics in a paged grid; a tapped topic opens its list. */
    void bindMultiSubject(View itemView, ViewHolderAdapter.ItemPosition position, final MixFeedItemBvo item) {
        setTexts(itemView, item.getMultiSubject().getTitle(), null);
        android.view.ViewGroup grid = (android.view.ViewGroup) itemView.findViewById(R.id.feed_extra);
        if (grid != null && item.getMultiSubject().getItems() != null) {
            grid.removeAllViews();
            // The old grid is removed first, as above. The controller gets the topics and a tap
            // handler that starts the topic list with the topic's subject id, clip id and position
            // and the item's source.
            grid.addView(new ViewPagerGridViewController(activity, item.getMultiSubject().getItems(),
                    topic -> TopicListActivity.start(activity, topic.getSubjectId(), topic.getClipId(), item.getFrom(),
                            topic.getPostion())).getRootView());
        }
    }

    void bindAny(View itemView, ViewHolderAdapter.ItemPosition position, final MixFeedItemBvo item) {
        setTexts(itemView, item.getAny().getTitle(), null);
        // A missing position opens as index 0. LinkNavigator opens the item's link, else its
        // article, so an item with neither opens nothing.
        itemView.setOnClickListener(v -> LinkNavigator.open(activity, item, item.getFrom(), position == null ? 0 : position.getPosition()));
    }

    void bindSubjectArticle(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item) {
        // Topic posts, updates and tabloids are each bound by a holder built fresh on the row for
        // this bind.
        new com.dormevio.zhiyue.android.listeners.SubjectFeedItemBinder(activity, item).bind(itemView);
    }

    void bindUserDynamic(View itemView, ViewHolderAdapter.ItemPosition position, UserDynamic dynamic) {
        new FollowerTrendsViewHolder(itemView).bind(activity, dynamic);
    }

    void bindTabloid(View itemView, ViewHolderAdapter.ItemPosition position, TabloidFeedBvo tabloid) {
        new TabloidFeedViewHolder(itemView).bind(activity, tabloid);
    }

    void bindNewFeedSubject(View itemView, ViewHolderAdapter.ItemPosition position, MixFeedItemBvo item) {
        setTexts(itemView, item.getTitle(), item.getSummary());
    }
}
