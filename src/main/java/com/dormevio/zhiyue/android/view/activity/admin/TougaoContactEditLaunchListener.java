/*
 * Handles a click by opening TougaoContactEditActivity from a BaseTougaoActivity, passing true and
 * 5 to its launch method. The call is bracketed by the NBS trace calls and reported to VdsAgent.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoContactEditLaunchListener implements View.OnClickListener {
    TougaoContactEditLaunchListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        TougaoContactEditActivity.launch(activity.getActivity(), true, 5);
        NBSEventTraceEngine.onClickEventExit();
    }

    final BaseTougaoActivity activity;
}
