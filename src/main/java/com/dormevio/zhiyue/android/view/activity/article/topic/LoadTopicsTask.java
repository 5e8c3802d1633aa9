/*
 * Fetches the topic feed in ActionHelper's query step. The clip id, sort, cursor, size and inform
 * value are read from the fragment when query runs, so they must be set before execute is called.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Loads a page of the clip's topic posts in the current sort from the page's cursor.
 */
class LoadTopicsTask extends ActionHelper<TopicListMainBean> {
    final TopicMainFragment fragment;

    LoadTopicsTask(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(Result result) throws Exception {
        result.result = fragment.zhiyueModel.getTopicFeeds(fragment.clipId, fragment.sort, fragment.next,
                fragment.size, fragment.inform);
    }
}
