/*
 * Dismisses the apply activity's shared dialog when the attached view is clicked, with the tracing
 * engine's enter and exit calls around the work.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyGrabCancelDismissListener implements View.OnClickListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabCancelDismissListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog field is read when the click happens, so whichever dialog the activity holds
        // at that moment is the one dismissed.
        this.applyActivity.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
