/*
 * Click handler for the close control on the order delete screen: it finishes OrderDeleteActivity
 * without removing anything.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteCloseListener implements View.OnClickListener {
    private final OrderDeleteActivity activity;

    DeleteCloseListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Unlike the success path in DeleteResultCallback, no RESULT_OK is set before finishing.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
