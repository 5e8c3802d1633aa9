/*
 * Receives the time chosen in the dialog opened by DateTimePickClickListener. It stores the hour
 * and minute in the activity as two-digit strings and writes the full date-time text into the
 * clicked view. The date parts come from selectedYear, selectedMonth and selectedDay, so the text
 * shows whatever those fields hold when the time is set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DateTimePickClickListener owner;
    final View view;

    TimeSetListener(DateTimePickClickListener dateTimePickClickListener, View view) {
        this.owner = dateTimePickClickListener;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute are chosen here, and the written text always ends with ":00"
        // seconds.
        this.owner.activity.selectedHour = Integer.toString(hourOfDay);
        this.owner.activity.selectedMinute = Integer.toString(minute);
        // Hour 7 becomes "07" and minute 5 becomes "05". Hours up to 23 and minutes up to 59 need
        // at most one pad.
        if (this.owner.activity.selectedHour.length() == 1) {
            this.owner.activity.selectedHour = "0" + this.owner.activity.selectedHour;
        }
        if (this.owner.activity.selectedMinute.length() == 1) {
            this.owner.activity.selectedMinute = "0" + this.owner.activity.selectedMinute;
        }
        ((TextView) this.view).setText(this.owner.activity.selectedYear + "-" + this.owner.activity.selectedMonth + "-" + this.owner.activity.selectedDay + " " + this.owner.activity.selectedHour + ":" + this.owner.activity.selectedMinute + ":00");
    }
}
