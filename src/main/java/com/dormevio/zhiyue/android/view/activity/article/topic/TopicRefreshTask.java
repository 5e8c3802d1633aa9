/*
 * A runnable that asks the fragment's counts manager to start the news check for its clip, but
 * only while the fragment's resumed flag is set; run at any other time, it does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

/**
 * The timed check for news of the clip while the page is showing.
 */
class TopicRefreshTask implements Runnable {
    final TopicMainFragment fragment;

    TopicRefreshTask(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.resumed) {
            fragment.appCountsManager.initPop(fragment.clipId);
        }
    }
}
