/*
 * Opens the topic ranking screen for the fragment's clip id when clicked, with the fragment's
 * activity field as the context.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 排行榜
 */
@NBSInstrumented
class RankingClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    RankingClickListener(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The clip id is read at click time, so the screen opens for whatever the fragment holds
        // at that moment.
        TopicRankingActivity.start(this.fragment.activity, this.fragment.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
