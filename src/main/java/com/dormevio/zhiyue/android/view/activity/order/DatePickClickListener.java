/*
 * Click handler for a date text field. It reads the field's year, month and day, opens a
 * DatePickerDialog at that date, and hands the same view to DateSetListener, which writes the
 * chosen date back into it. Text that cannot be parsed makes the dialog open at today instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class DatePickClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    DatePickClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        Integer year;
        Integer monthOfYear;
        Integer dayOfMonth;
        // The text must split on '-' into three numbers. Too few parts throw
        // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException, and the
        // catch below handles both.
        String[] datetimeStr = ((TextView) view).getText().toString().split("-");
        Calendar c = Calendar.getInstance();
        try {
            year = Integer.valueOf(Integer.parseInt(datetimeStr[0]));
            monthOfYear = Integer.valueOf(Integer.parseInt(datetimeStr[1]));
            dayOfMonth = Integer.valueOf(Integer.parseInt(datetimeStr[2]));
        } catch (Exception e) {
            // Any parse failure replaces all three values with the current date, even those that
            // parsed before the failing part.
            year = Integer.valueOf(c.get(Calendar.YEAR));
            // Calendar months are zero-based; keep the value one-based like the parsed text
            monthOfYear = Integer.valueOf(c.get(Calendar.MONTH) + 1);
            dayOfMonth = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
        // DatePickerDialog takes a zero-based month, so the one-based value is lowered by one: a
        // text month of 3 opens the dialog on index 2.
        VdsAgent.showDialog(new DatePickerDialog(this.activity.getActivity(), new DateSetListener(this, view),
                year.intValue(), monthOfYear.intValue() - 1, dayOfMonth.intValue()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
