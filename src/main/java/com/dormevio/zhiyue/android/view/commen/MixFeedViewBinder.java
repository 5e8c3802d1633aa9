/*
 * Binds one feed row per call. Items the feed binder handles go to a new FeedViewBinder with no
 * config or article listener. The rest take their title and summary from their article, update
 * content or link. A tap tells the click callback of an article or update and then opens the item
 * through LinkNavigator. BindState is shared across a list's binds and only counts them.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Fills a feed row with its item: title and summary of the article, post or link; a tap tells the
 * click callback and opens the item, the dislike button tells the dislike listener.
 */
public class MixFeedViewBinder {

    /** Told when the user doesn't want an item. */
    public interface DislikeListener {
        void onDislike(MixFeedItemBvo item);
    }

    /** State shared by the rows of one list. */
    public static class BindState {
        int bound;
    }

    final Activity activity;
    final MixFeedClickCallback callback;
    final Object extra;
    final DislikeListener dislikeListener;

    public MixFeedViewBinder(Activity activity, MixFeedClickCallback callback, Object extra,
            DislikeListener dislikeListener) {
        this.activity = activity;
        this.callback = callback;
        this.extra = extra;
        this.dislikeListener = dislikeListener;
    }

    public void bind(View view, final MixFeedItemBvo item, final ViewHolderAdapter.ItemPosition position,
            BindState state) {
        // Counted before anything else, so every call counts, early returns included.
        state.bound++;
        // Articles, summary rows, topic posts, ads and grouped items are bound by the feed's item
        // binder; posts have no dislike there.
        if (FeedViewBinder.bindsItem(item)) {
            new FeedViewBinder(activity, null, callback, null).bind(view, item, position);
            View dislike = view.findViewById(R.id.feed_dislike);
            if (dislike != null) {
                dislike.setVisibility(View.GONE);
            }
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.feed_title);
        TextView summary = (TextView) view.findViewById(R.id.feed_summary);
        // A layout without a title view is left unbound, with no click or dislike handling.
        if (title == null) {
            return;
        }
        if (item.getArticle() != null) {
            title.setText(item.getArticle().getTitle());
            summary.setText(item.getArticle().getSummary());
        } else if (item.getDynamic() != null) {
            title.setText(item.getDynamic().getContent());
            summary.setText("");
        } else if (item.getLink() != null) {
            title.setText(item.getLink().getTitle());
            summary.setText("");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (item.getArticle() != null) {
                        callback.articleHandle(item.getArticle(), null, item.getFeedInfo());
                    } else if (item.getDynamic() != null) {
                        callback.userDynamic(item.getDynamic());
                    }
                }
                // Runs after the callback; an update item without a link or article opens nothing
                // here.
                LinkNavigator.open(activity, item, item.getFrom(), position == null ? 0 : position.getPosition());
            }
        });
        View dislike = view.findViewById(R.id.feed_dislike);
        // The button is hidden unless a dislike listener was given and the item is an update.
        dislike.setVisibility(dislikeListener != null && item.getDynamic() != null ? View.VISIBLE : View.GONE);
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeListener.onDislike(item);
            }
        });
    }
}
