package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ApplyGrabEndDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabEndDateListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH; no label is refreshed
        // here.
        this.applyActivity.endCalendar.set(1, year);
        this.applyActivity.endCalendar.set(2, month);
        this.applyActivity.endCalendar.set(5, day);
    }
}
