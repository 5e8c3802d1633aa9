/*
 * Finishes the fragment's host activity on any tap; fragment.activity must be set before the tap
 * happens.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * Closes the screen.
 */
class FinishClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    FinishClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
