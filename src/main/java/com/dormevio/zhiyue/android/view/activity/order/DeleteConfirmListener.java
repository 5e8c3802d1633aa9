/*
 * Confirm handler for the order delete screen that asks the activity to remove the order whose id
 * came in the "itemId" extra of the launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements View.OnClickListener {
    private final OrderDeleteActivity activity;

    DeleteConfirmListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The id is read from the intent again on each click; the second argument is the literal 1
        // as a string, passed through unchanged.
        activity.removeOrder(activity.getIntent().getStringExtra("itemId"),
                String.valueOf(1));
        NBSEventTraceEngine.onClickEventExit();
    }
}
