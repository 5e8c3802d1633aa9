package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.badge.CueNotifier;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

import java.util.List;

/**
 * Keeps the topic fragment in step with its list adapter's refresh and load-more events.
 */
class TopicListCallback implements BaseListAdapter.ListAdapterCallback {
    final TopicMainFragment fragment;

    TopicListCallback(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
    }

    @Override
    public void onRefreshDone(boolean hasMore) {
        // Removes any pending message 2 so it cannot fire after a refresh has already finished.
        this.fragment.handler.removeMessages(2);
        CueNotifier.clearNewCue(this.fragment.activity, this.fragment.clipId);
        // The first-sort cue is cleared only when the current sort is the first sort key.
        if (TopicMainFragment.sortKeys.get(0).equals(this.fragment.sort)) {
            CueNotifier.clearFirstSortCue(this.fragment.activity, this.fragment.clipId);
        }
        this.fragment.refreshList(true);
    }

    @Override
    public void onMoreLoaded(List<Object> list) {
        this.fragment.refreshList(false);
    }
}
