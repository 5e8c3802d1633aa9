/*
 * A tap on the attention title row opens TopicListActivity in attention mode at index 0, with an
 * empty subject id and the fragment's clip id.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * The title row of the attention topics: opens their list from the first.
 */
class NewLineClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    NewLineClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicListActivity.start(fragment.getActivity(), "", fragment.clipId, "attention", 0);
    }
}
