/*
 * Hides the reply banner by setting the fragment's replyView to GONE, which also gives up the
 * banner's layout space.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * A tap on the reply banner: the notice is seen, the banner goes.
 */
class ReplyClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    ReplyClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.replyView.setVisibility(View.GONE);
    }
}
