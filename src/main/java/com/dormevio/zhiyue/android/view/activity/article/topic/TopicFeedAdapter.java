/*
 * Chooses a row layout for each feed item and builds row holders through the feed builder, with
 * the topic fragment providing the activity. getItemLayoutId casts every item to MixFeedItemBvo,
 * so the list may hold only feed items or nulls.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedViewBuilder;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List adapter for the topic feed. The row layout depends on each item's type.
 */
class TopicFeedAdapter extends BaseListAdapter {
	final TopicMainFragment fragment;

	TopicFeedAdapter(TopicMainFragment topicMainFragment, Activity activity,
			LoadMoreListView listView, View refreshView, ViewHolderAdapter.AdapterConfig config,
			BaseListAdapter.ListAdapterCallback callback) {
		super(activity, listView, refreshView, config, callback);
		this.fragment = topicMainFragment;
	}

	@Override
	protected int getItemLayoutId(Object object) {
		// The cast lets null through, and getFeedLayoutId then maps it to the invalid-item layout.
		return getFeedLayoutId((MixFeedItemBvo) object);
	}

	protected int getFeedLayoutId(MixFeedItemBvo object) {
		// A null item gets the invalid-item layout, so an empty slot still has a row to show.
		return object != null ? FeedViewBuilder.getLayoutId(object, true) : R.layout.feed_item_invalid;
	}

	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View view, int itemViewType) {
		// Each holder gets a new builder that uses the fragment's activity as its context, so that
		// activity must already be set.
		return new FeedViewBuilder(this.fragment.activity).createViewHolder(view, itemViewType);
	}
}
