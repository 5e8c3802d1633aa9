/*
 * A tap on the recommend title row opens TopicListActivity in recommend mode at index 0, with an
 * empty subject id and the fragment's clip id.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * The title row of the recommend topics: opens their list from the first.
 */
class HotLineClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    HotLineClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicListActivity.start(fragment.getActivity(), "", fragment.clipId, "recommend", 0);
    }
}
