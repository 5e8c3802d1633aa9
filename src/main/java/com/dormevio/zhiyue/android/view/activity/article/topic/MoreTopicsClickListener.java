/*
 * Click handler for the more-topics control that TopicListCallback2 wires up. It opens subject
 * search from the activity held by that callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreTopicsClickListener implements View.OnClickListener {
    final TopicListCallback2 parent;

    MoreTopicsClickListener(TopicListCallback2 topicListCallback2) {
        this.parent = topicListCallback2;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The enter and exit trace calls are paired around the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Passes 1, the same value SubjectTouchListener passes when it opens subject search.
        SubjectSearchActivity.start(this.parent.activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
