/*
 * Opens the topic ranking screen for the fragment's clip id when clicked, taking the context from
 * the fragment's getActivity() rather than from its field.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 排行榜入口.
 */
@NBSInstrumented
class RankingEntryClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    RankingEntryClickListener(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The context and clip id are both read at click time, not when the listener is built.
        TopicRankingActivity.start(this.fragment.getActivity(), this.fragment.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
