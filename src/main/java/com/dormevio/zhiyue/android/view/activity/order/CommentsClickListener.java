/*
 * Click handler that opens OrderCommentsActivity for the item the OrderPlacePreviewActivity
 * currently holds, with a comments type fixed at construction and the code 9.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;
    final int commentsType;

    CommentsClickListener(OrderPlacePreviewActivity _activity,
                          int _commentsType) {
        activity = _activity;
        commentsType = _commentsType;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // activity.meta is read at click time rather than captured, so the comments open for
        // whichever item the activity holds when tapped, and that field must be set by then.
        OrderCommentsActivity.start(activity.getActivity(),
                activity.meta.getItemId(), this.commentsType,
                9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
