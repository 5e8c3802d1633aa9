/*
 * Opens TopicListActivity in attention mode for the tapped followed topic, with that topic's
 * subject id and clip id.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

/**
 * Opens a followed topic's post list.
 */
class AttentionItemClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;
    final TopicListBean topic;

    AttentionItemClickListener(TopicMainFragment fragment, TopicListBean topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold an Integer, the start index in the list; a tag of any
        // other type fails the cast.
        TopicListActivity.start(fragment.getActivity(), topic.getSubjectId(), topic.getClipId(), "attention",
                (Integer) v.getTag());
    }
}
