/*
 * Dismisses the apply activity's dialog on click, with the work bracketed by the tracing engine's
 * enter and exit calls and an analytics notification.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyGrabConfirmDismissListener implements View.OnClickListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabConfirmDismissListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The exit trace call after dismiss() runs only if dismiss() returns normally; a null
        // dialog field would throw before reaching it.
        this.applyActivity.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
