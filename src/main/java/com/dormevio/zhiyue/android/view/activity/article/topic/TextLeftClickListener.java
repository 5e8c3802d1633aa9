/*
 * Holds the topic fragment and reaches its activity only when a click arrives, so the fragment's
 * activity must be set before the first click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * The header's left text: goes back, as the back key does.
 */
class TextLeftClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    TextLeftClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
