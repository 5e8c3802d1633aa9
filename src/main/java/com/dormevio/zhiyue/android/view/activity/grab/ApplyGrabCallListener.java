/*
 * Places a phone call to the activity's service number when the confirm dialog's button is
 * clicked. The click is bracketed by the tracing engine's enter and exit calls, and the analytics
 * agent is notified in between.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyGrabCallListener implements ConfirmDialog.ConfirmListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabCallListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
        // CALL_PHONE permission; servicePhone is appended to "tel:" as it stands.
        this.applyActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.applyActivity.servicePhone)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
