/*
 * Fills rows of mixed feed items in one layout; the options decide only whether the summary shows.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Builds the rows of mixed feed items: the title, the author and the summary.
 */
public class FeedViewBuilder {

	/** How rows are shown. */
	public static class Options {
		boolean enabled;

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	final Activity activity;

	public FeedViewBuilder(Activity activity) {
		this.activity = activity;
	}

	/** The row layout of an item. */
	public static int getLayoutId(MixFeedItemBvo item, boolean inTopic) {
		// Every item gets this layout, whatever the item or the topic flag.
		return R.layout.topic_feed_item;
	}

	public ViewHolderAdapter.ViewHolder createViewHolder(View view, int itemViewType) {
		return new ViewHolderAdapter.ViewHolder(view, itemViewType);
	}

	/** Fills a row; with options not enabled the summary is left out. */
	public void bind(View itemView, MixFeedItemBvo item, ViewHolderAdapter.ItemPosition position, Options options) {
		((TextView) itemView.findViewById(R.id.feed_item_title)).setText(item.getTitle());
		((TextView) itemView.findViewById(R.id.feed_item_user)).setText(item.getUserName());
		// The three ids are looked up without checks, so the row must come from a layout that
		// holds them.
		TextView summary = (TextView) itemView.findViewById(R.id.feed_item_summary);
		// The text is set even when the view ends up hidden, and null options hide it just as
		// disabled ones do.
		summary.setText(item.getSummary());
		summary.setVisibility(options != null && options.enabled ? View.VISIBLE : View.GONE);
	}
}
