/*
 * Receives the date picked in the dialog opened by DateFieldPickerListener and writes it back as
 * "yyyy-MM-dd". Only the first callback per opening is handled, and the text is changed only when
 * the activity's isValidDate accepts the date.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateFieldSetListener implements DatePickerDialog.OnDateSetListener {
    final DateFieldPickerListener parentListener;
    /**
     * The text view that opened the picker; its text is both the input and the output.
     */
    final View view;

    DateFieldSetListener(DateFieldPickerListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year,
                          int monthOfYear, int dayOfMonth) {
        // Only the first callback after the dialog was opened is handled
        if (!parentListener.dateSet) {
            parentListener.dateSet = true;
        } else {
            return;
        }

        // The picker's month is zero-based; for example, monthOfYear 0 becomes 1 and is padded to
        // "01".
        int m = monthOfYear + 1;
        String monther = Integer.toString(m);
        if (m < 10) {
            monther = "0" + monther;
        }
        String day = Integer.toString(dayOfMonth);
        if (dayOfMonth < 10) {
            day = "0" + day;
        }
        // For example, year 2021, monthOfYear 0 and day 7 give "2021-01-07".
        String date = year + "-" + monther + "-" + day;
        // An invalid date leaves the field's earlier text unchanged, and nothing is shown to the
        // user.
        if (parentListener.activity.isValidDate(date)) {
            TextView showDate = (TextView) view;
            showDate.setText(date);
        }
    }
}
