/*
 * Click handler that opens a 24-hour TimePickerDialog for the start time, preset from the start
 * time already shown in the edit fragment. The shown text is read as "HH:mm", and the chosen time
 * goes to a TimeSetListener built with this listener, which writes it back. NBSEventTraceEngine
 * enter and exit calls wrap the handler, and VdsAgent is told of the click and shows the dialog.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.TimePickerDialog;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartTimePickerClickListener
        implements android.view.View.OnClickListener {

    final ServiceProductEditFragment editFragment;

    StartTimePickerClickListener(ServiceProductEditFragment fragment) {
        editFragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        String startTime = editFragment.startTimeText.getText().toString();
        // 08:00 is used when the text is blank or cannot be parsed. For example, "07:45" splits
        // into 7 and 45.
        int hour = 8;
        int minute = 0;
        if (StringUtils.isNotBlank(startTime)) {
            // Any parse failure is swallowed after partial progress. With "9", hour becomes 9
            // before parts[1] throws, so the dialog opens at 09:00.
            try {
                String parts[] = startTime.split(":");
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            } catch (Exception exception) {
            }
        }
        TimePickerDialog timepickerdialog = new TimePickerDialog(editFragment.getActivity(), new TimeSetListener(this), hour, minute, true);
        android.app.TimePickerDialog timepickerdialog1 = timepickerdialog;
        if (timepickerdialog1 instanceof TimePickerDialog) {
            VdsAgent.showDialog((TimePickerDialog) timepickerdialog1);
        } else {
            timepickerdialog.show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
