/*
 * Fetches the topic top for the fragment's clip id in ActionHelper's query step. The clip id is
 * read when query runs, and ResetPagingCallback renders the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Loads the head of the topic page (headlines, hot and followed topics) when paging starts over.
 */
class ResetPagingTask extends ActionHelper<TopicTopBean> {
    final TopicMainFragment fragment;

    ResetPagingTask(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(Result result) throws Exception {
        result.result = fragment.zhiyueModel.getTopicTop(fragment.clipId);
    }
}
