/*
 * Applies a time picked in a time picker to the hour and minute of the activity's endCalendar,
 * then shows the formatted result in endTimeText.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.utils.DateUtils;

import java.util.Calendar;

class ApplyGrabStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabStartTimeListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onTimeSet(TimePicker tp, int hour, int minute) {
        // This listener writes to endCalendar even though its name says start.
        this.applyActivity.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
        this.applyActivity.endCalendar.set(Calendar.MINUTE, minute);
        // The label is formatted from the whole calendar in milliseconds, so the date already
        // stored there is passed along with the new hour and minute.
        this.applyActivity.endTimeText.setText(DateUtils.formatTime(this.applyActivity.endCalendar.getTimeInMillis()));
    }
}
