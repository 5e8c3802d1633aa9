/*
 * Finishes the talent list screen when its back control is clicked, holding the activity passed in
 * at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterBackClickListener implements View.OnClickListener{

    final MasterListActivity activity;

    MasterBackClickListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trace enter and exit calls bracket finish(), so closing the screen counts as one
        // traced click.
        VdsAgent.onClick(this, v);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
