/*
 * Stores the date chosen in a date picker in the activity's startCalendar. The calendar's
 * time-of-day fields are left as they were, and no label is updated.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ApplyGrabStartDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabStartDateListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // MONTH is zero-based, as DatePicker gives it.
        this.applyActivity.startCalendar.set(Calendar.YEAR, year);
        this.applyActivity.startCalendar.set(Calendar.MONTH, month);
        this.applyActivity.startCalendar.set(Calendar.DAY_OF_MONTH, day);
    }
}
