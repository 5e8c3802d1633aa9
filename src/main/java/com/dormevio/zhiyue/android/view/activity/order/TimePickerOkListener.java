/*
 * OK-button listener for the time picker. It reads the hour and minute from the picker in the
 * inflated dialog view, pads each to two digits and formats them with a string resource. It then
 * passes the result to the selection listener and dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimePickerOkListener implements View.OnClickListener {
    private final View view;
    private final Context context;
    private final TimePickerDialog2.TimeSelectListener listener;
    private final Dialog dialog;

    TimePickerOkListener(View view, Context context, TimePickerDialog2.TimeSelectListener listener, Dialog dialog) {
        this.view = view;
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The view is the dialog's inflated layout, so the picker is looked up there rather than
        // from v, which is the button.
        Integer curHour = ((TimePicker) view.findViewById(R.id.time_picker))
                .getCurrentHour();
        Integer curMin = ((TimePicker) view
                .findViewById(R.id.time_picker)).getCurrentMinute();
        String curHourStr = curHour.toString();
        // getCurrentHour returns 0 to 23, so at most one digit is added: hour 7 becomes "07",
        // while 14 stays as it is.
        if (curHourStr.length() == 1) {
            curHourStr = "0" + curHourStr;
        }
        String curMinStr = curMin.toString();
        if (curMinStr.length() == 1) {
            curMinStr = "0" + curMinStr;
        }
        // The resource receives hour then minute as its two arguments; for example, 7 and 5 arrive
        // as "07" and "05".
        String time = String.format(
                context.getString(R.string.dialog_time_picker_format), curHourStr,
                curMinStr);
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        listener.onTimeSelected(time);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
