/*
 * Handles a tap on the left cell of a recommend row. It opens TopicListActivity in recommend mode
 * for the cell's topic, starting at the even index for that row. The enter and exit trace calls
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
 * Opens the topic list for the left cell of a two-column recommend row, so the row index maps to
 * even list positions.
 */
@NBSInstrumented
class HotItemLeftClickListener implements View.OnClickListener {
    final TopicMainFragment fragment;
    final TopicListBean topic;
    /**
     * The row number of the two-cell pair, not a list index; onClick turns it into the even list
     * index.
     */
    final int position;

    HotItemLeftClickListener(TopicMainFragment topicMainFragment, TopicListBean topicListBean, int i) {
        this.fragment = topicMainFragment;
        this.topic = topicListBean;
        this.position = i;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this,v);
        // The index is row times two: row 0 gives 0, row 3 gives 6. The matching right cell uses
        // the odd index after it.
        TopicListActivity.start(this.fragment.getActivity(), this.topic.getSubjectId(), this.topic.getClipId(), "recommend", this.position * 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
