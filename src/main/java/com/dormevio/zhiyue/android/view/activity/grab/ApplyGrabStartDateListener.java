package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ApplyGrabStartDateListener implements DatePickerDialog.OnDateSetListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabStartDateListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, as DatePicker gives it) and
        // DAY_OF_MONTH.
        this.applyActivity.startCalendar.set(1, year);
        this.applyActivity.startCalendar.set(2, month);
        this.applyActivity.startCalendar.set(5, day);
    }
}
