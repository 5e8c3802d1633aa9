/*
 * Click handler that opens a 24-hour TimePickerDialog for the end time, preset from the end time
 * already shown in the edit fragment. The shown text is read as "HH:mm", and the chosen time goes
 * to an EndTimeSetListener built with this listener. NBSEventTraceEngine enter and exit calls wrap
 * the whole handler, and VdsAgent is told of the click and shows the dialog.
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
class EndTimePickerClickListener
        implements android.view.View.OnClickListener {

    final ServiceProductEditFragment editFragment;

    EndTimePickerClickListener(ServiceProductEditFragment fragment) {
        editFragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        String endTime = editFragment.endTimeText.getText().toString();
        // 08:00 is used when the text is blank or cannot be parsed. For example, "17:30" splits
        // into 17 and 30.
        int hour = 8;
        int minute = 0;
        if (StringUtils.isNotBlank(endTime)) {
            // Any parse failure is swallowed after partial progress. With "9", hour becomes 9
            // before parts[1] throws, so the dialog opens at 09:00.
            try {
                String parts[] = endTime.split(":");
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            } catch (Exception exception) {
            }
        }
        TimePickerDialog timepickerdialog = new TimePickerDialog(editFragment.getActivity(), new EndTimeSetListener(this), hour, minute, true);
        android.app.TimePickerDialog timepickerdialog1 = timepickerdialog;
        if (timepickerdialog1 instanceof TimePickerDialog) {
            VdsAgent.showDialog((TimePickerDialog) timepickerdialog1);
        } else {
            timepickerdialog.show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
