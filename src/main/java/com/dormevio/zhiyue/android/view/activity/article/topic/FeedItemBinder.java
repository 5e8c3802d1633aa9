/*
 * Fills one row of the topic feed. It stamps the item with state from the owning fragment, then
 * hands the row to a new feed view builder. The fragment's refresh options are created on the
 * first bind that finds them null, and every later row reuses them.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedViewBuilder;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class FeedItemBinder extends ItemBinder<MixFeedItemBvo> {
    final TopicMainFragment fragment;

    FeedItemBinder(TopicMainFragment topicMainFragment) {
        super();
        this.fragment = topicMainFragment;
    }

    @Override
    public void bindItem(View itemView, MixFeedItemBvo item, ViewHolderAdapter.ItemPosition position) {
        int i = 0;
        if (item != null) {
            // Only subject-article items get the fragment's clip id and sort. getType() must not
            // be null here.
            if (item.getType().equals("subjectArticle")) {
                item.getSubject().setClipId(this.fragment.clipId);
                item.getSubject().setSort(this.fragment.sort);
            }
            // Every row is set to show comments, and on the line below it is marked with its
            // position and the source "hot", whatever the item held before.
            item.setShowComment(true);
            if (this.fragment.refreshHelper == null) {
                this.fragment.refreshHelper = new FeedViewBuilder.Options();
                this.fragment.refreshHelper.setEnabled(true);
            }
            if (this.fragment.dingSelected) {
                item.isFromDing = true;
            } else {
                item.isFromDing = false;
            }
            // A null position leaves the item's position at 0.
            if (position != null) {
                i = position.getPosition();
            }
            item.setPostion(i);
            item.setFrom("hot");
            new FeedViewBuilder(this.fragment.activity).bind(itemView, item, position, this.fragment.refreshHelper);
        }
    }
}
