/*
 * Copies the date a DatePickerDialog reports into the owning listener's activity, keeping the year
 * as an int and the month and day as strings.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Keeps the picked date of a rush time on the form; the time dialog then writes the whole time.
 */
class DateTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DateTimePickClickListener owner;

    DateTimeDateSetListener(DateTimePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        owner.activity.selectedYear = year;
        // The picker's month is zero-based, so one is added: a pick in March arrives as 2 and is
        // stored as "3".
        owner.activity.selectedMonth = Integer.toString(monthOfYear + 1);
        owner.activity.selectedDay = Integer.toString(dayOfMonth);
    }
}
