/*
 * Finishes the apply activity when the confirm dialog's button is clicked, so confirming closes
 * the whole form screen and not only the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyGrabCloseListener implements ConfirmDialog.ConfirmListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabCloseListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // No result code is set here, so the caller gets whatever result the activity set last, or
        // RESULT_CANCELED if it never set one; unsaved form input is discarded.
        this.applyActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
