/*
 * Receives the date chosen in the dialog that DatePickClickListener opens. It writes the date into
 * the clicked TextView as year-month-day, turning the picker's zero-based month back into a
 * one-based one.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickClickListener owner;
    final View view;

    DateSetListener(DatePickClickListener datePickClickListener, View view) {
        this.owner = datePickClickListener;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // Month index 2 becomes "3" and is padded to "03". Days are padded the same way, so both
        // parts always have two digits.
        String month = Integer.toString(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = Integer.toString(dayOfMonth);
        if (day.length() == 1) {
            day = "0" + day;
        }
        ((TextView) this.view).setText(year + "-" + month + "-" + day);
    }
}
