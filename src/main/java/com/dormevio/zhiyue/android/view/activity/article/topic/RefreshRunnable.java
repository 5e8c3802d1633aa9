/*
 * Calls fragment.loadTopics with a refresh flag fixed at construction, so the load can be handed
 * over as a Runnable and run later.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

/**
 * Loads the topic posts: from the first page for a refresh, else the next page.
 */
class RefreshRunnable implements Runnable {
    final TopicMainFragment fragment;
    final boolean isRefresh;

    RefreshRunnable(TopicMainFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        fragment.loadTopics(isRefresh);
    }
}
