/*
 * Calls renderTop only when no exception was raised, a result came back and the host activity is
 * not finishing. fragment.activity must be non-null by then.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Shows the loaded head of the topic page; a failed load keeps the head shown before.
 */
class ResetPagingCallback implements ActionHelper.ActionCallback<TopicTopBean> {
    final TopicMainFragment fragment;

    ResetPagingCallback(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, TopicTopBean result, int tag) {
        if (e == null && result != null && !fragment.activity.isFinishing()) {
            fragment.renderTop(result);
        }
    }
}
