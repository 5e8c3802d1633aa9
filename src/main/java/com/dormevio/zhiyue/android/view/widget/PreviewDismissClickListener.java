/*
 * Dismisses the share dialog when the preview layout is clicked. ShareDialogHelper stretches that
 * layout to at least the display size when it is given an Activity, so a tap anywhere on it closes
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PreviewDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    PreviewDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
