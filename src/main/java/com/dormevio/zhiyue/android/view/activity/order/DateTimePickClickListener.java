/*
 * Click handler for a date-time text field. It splits the field text on '-' into year, month, day,
 * hour and minute, falling back to the current time, then shows a 24-hour time dialog and a date
 * dialog. The year is stored in the activity's selectedYear, which TimeSetListener later reads.
 * TimeSetListener builds the field text from selectedYear, selectedMonth, selectedDay,
 * selectedHour and selectedMinute. DateTimeDateSetListener receives this listener for the date
 * step.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class DateTimePickClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    DateTimePickClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        Integer month;
        Integer day;
        Integer hour;
        Integer minute;
        // Parsing needs five '-'-separated numbers. Any missing part or non-number is caught
        // below.
        String[] datetimeStr = ((TextView) view).getText().toString().split("-");
        Calendar c = Calendar.getInstance();
        try {
            this.activity.selectedYear = Integer.parseInt(datetimeStr[0]);
            month = Integer.valueOf(Integer.parseInt(datetimeStr[1]));
            day = Integer.valueOf(Integer.parseInt(datetimeStr[2]));
            hour = Integer.valueOf(Integer.parseInt(datetimeStr[3]));
            minute = Integer.valueOf(Integer.parseInt(datetimeStr[4]));
        } catch (Exception e) {
            // selectedYear is overwritten here as well, so a year parsed before the failing part
            // is discarded.
            this.activity.selectedYear = c.get(Calendar.YEAR);
            // The Calendar month is zero-based and goes to the date dialog unchanged.
            month = Integer.valueOf(c.get(Calendar.MONTH));
            day = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
            hour = Integer.valueOf(c.get(Calendar.HOUR_OF_DAY));
            minute = Integer.valueOf(c.get(Calendar.MINUTE));
        }
        // The time dialog is shown first, the date dialog opens on top of it
        this.activity.timePickerDialog = this.activity.new CustomTimePickerDialog(this.activity.getActivity(), new TimeSetListener(this, view), hour.intValue(), minute.intValue(), true);
        // The dialog is kept in the activity's timePickerDialog field and can be dismissed with
        // back or an outside touch.
        this.activity.timePickerDialog.setCancelable(true);
        this.activity.timePickerDialog.setCanceledOnTouchOutside(true);
        this.activity.timePickerDialog.show();
        // CustomDatePickerDialog and CustomTimePickerDialog are inner classes of the activity, so
        // they are created through the activity instance.
        this.activity.new CustomDatePickerDialog(this.activity.getActivity(), new DateTimeDateSetListener(this), this.activity.selectedYear, month.intValue(), day.intValue()).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
