/*
 * Stores the picked date in the activity's endCalendar; its hour and minute fields keep their
 * previous values.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ApplyGrabEndDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabEndDateListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // MONTH is zero-based; no label is refreshed here.
        this.applyActivity.endCalendar.set(Calendar.YEAR, year);
        this.applyActivity.endCalendar.set(Calendar.MONTH, month);
        // Calendar recomputes its time only on the next read, so setting year, month and day one
        // after another does not adjust the day partway through.
        this.applyActivity.endCalendar.set(Calendar.DAY_OF_MONTH, day);
    }
}
