/*
 * Opens a date picker seeded from the tapped text field, which holds a "yyyy-MM-dd" value. It arms
 * the shared dateSet flag so that DateFieldSetListener accepts only one result per opening. The
 * picked date is written back only if the activity accepts it as valid.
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
class DateFieldPickerListener implements View.OnClickListener {
    final CouponDetailEditActivity activity;
    /**
     * Shared with DateFieldSetListener: reset to false on each opening and set to true by the
     * first date callback, which then ignores later ones.
     */
    boolean dateSet;

    DateFieldPickerListener(CouponDetailEditActivity activity) {
        this.activity = activity;
        dateSet = false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        TextView showDate = (TextView) view;
        String currentDate = showDate.getText().toString();
        // For example, "2020-03-05" splits into {"2020","03","05"}, giving y=2020, m=3, d=5.
        String[] date = currentDate.split("-");
        Integer y, m, d;
        try {
            y = Integer.parseInt(date[0]);
            m = Integer.parseInt(date[1]);
            d = Integer.parseInt(date[2]);
        } catch (Exception e) {
            Date currentdate = new Date(System.currentTimeMillis());
            // java.sql.Date's getYear counts from 1900 and getMonth is zero-based, so both are
            // shifted to calendar values to match the parsed branch.
            y = currentdate.getYear() + 1900;
            m = currentdate.getMonth() + 1;
            d = currentdate.getDate();
        }
        // DatePickerDialog expects a zero-based month, so 3 (March) becomes 2.
        Integer monther = m - 1;
        // Resetting the flag before the dialog opens lets the next onDateSet through exactly once.
        dateSet = false;

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity.getActivity(),
                new DateFieldSetListener(this, view), y, monther, d);
        if (!(datePickerDialog instanceof DatePickerDialog)) {
            datePickerDialog.show();
        } else {
            VdsAgent.showDialog((DatePickerDialog) datePickerDialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
