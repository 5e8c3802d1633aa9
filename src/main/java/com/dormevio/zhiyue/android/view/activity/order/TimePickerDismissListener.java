/*
 * Listener on the time picker's full-screen outer layout that dismisses the dialog and reports
 * nothing to the selection listener; TimePickerDialog2 sizes this layout to the display so it
 * catches taps around the picker.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimePickerDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    TimePickerDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The picker's current values are discarded along with the dialog.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
