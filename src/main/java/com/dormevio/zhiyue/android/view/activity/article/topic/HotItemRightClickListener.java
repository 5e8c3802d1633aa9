/*
 * Handles a tap on the right cell of a recommend row. It opens TopicListActivity in recommend mode
 * for the cell's topic, starting at the odd index for that row. The enter and exit trace calls
 * bracket the body.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the topic list for the right cell of a two-column recommend row, so the row index maps to
 * odd list positions.
 */
@NBSInstrumented
class HotItemRightClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;
    final TopicListBean topic;
    /**
     * The row number of the two-cell pair, not a list index; onClick turns it into the odd list
     * index.
     */
    final int position;

    HotItemRightClickListener(TopicMainFragment topicMainFragment, TopicListBean topicListBean, int i) {
        this.fragment = topicMainFragment;
        this.topic = topicListBean;
        this.position = i;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The index is row times two plus one: row 0 gives 1, row 3 gives 7. It pairs with the
        // left cell's even index.
        TopicListActivity.start(this.fragment.getActivity(), this.topic.getSubjectId(), this.topic.getClipId(), "recommend", (this.position * 2) + 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
