/*
 * Opens a date picker seeded from the tapped "yyyy-MM-dd" text field and hands the result to
 * DateSetListener. Unlike DateFieldPickerListener, it keeps no flag, so each date callback is
 * written back without any validity check.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.sql.Date;

@NBSInstrumented
class DatePickerShowListener implements View.OnClickListener {
    final CouponDetailEditActivity activity;

    DatePickerShowListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        TextView showDate = (TextView) view;
        String currentDate = showDate.getText().toString();
        // For example, "2020-03-05" yields y=2020, m=3, d=5.
        String date[] = currentDate.split("-");
        Integer y, m, d;
        try {
            y = Integer.parseInt(date[0]);
            m = Integer.parseInt(date[1]);
            d = Integer.parseInt(date[2]);
        } catch (Exception e) {
            Date currentdate = new Date(System.currentTimeMillis());
            // Converts java.sql.Date's offset year and zero-based month into calendar values.
            y = currentdate.getYear() + 1900;
            m = currentdate.getMonth() + 1;
            d = currentdate.getDate();
        }
        // DatePickerDialog takes a zero-based month, so March (3) is passed as 2.
        Integer monther = m - 1;

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity.getActivity(),
                new DateSetListener(this, view), y, monther, d);
        if (!(datePickerDialog instanceof DatePickerDialog)) {
            datePickerDialog.show();
        } else {
            VdsAgent.showDialog((DatePickerDialog) datePickerDialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
