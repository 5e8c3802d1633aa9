/*
 * Writes the date chosen in the picker opened by DatePickerShowListener back into the originating
 * text view as "yyyy-MM-dd". The month and day are zero-padded. Every callback is applied and
 * nothing is validated.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerShowListener parentListener;
    final View view;

    DateSetListener(DatePickerShowListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year,
                          int monthOfYear, int dayOfMonth) {
        // Converts the picker's zero-based month; for example, 8 becomes 9 and is padded to "09".
        int m = monthOfYear + 1;
        String monther = Integer.toString(m);
        if (m < 10) {
            monther = "0" + monther;
        }
        String day = Integer.toString(dayOfMonth);
        if (dayOfMonth < 10) {
            day = "0" + day;
        }
        // The view is cast to TextView, so the listener must only be attached to a text view.
        TextView showDate = (TextView) view;
        showDate.setText(year + "-" + monther
                + "-" + day);
    }
}
