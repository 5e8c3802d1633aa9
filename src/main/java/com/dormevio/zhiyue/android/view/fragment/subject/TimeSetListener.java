/*
 * Receives the time chosen in the start-time picker and writes it into the edit fragment's start
 * time text as zero-padded "HH:mm". It reaches the fragment through the
 * StartTimePickerClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.TimePicker;

class TimeSetListener
        implements android.app.TimePickerDialog.OnTimeSetListener {

    final StartTimePickerClickListener owner;

    TimeSetListener(StartTimePickerClickListener startTimePickerClickListener) {
        super();
        owner = startTimePickerClickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String hourDigits = Integer.toString(hourOfDay);
        String minuteDigits = Integer.toString(minute);
        String hourText = hourDigits;
        // Values below 10 get a leading zero. 9:05 becomes "09" and "05", giving "09:05", while
        // 14:30 stays "14:30".
        if (hourOfDay < 10) {
            StringBuilder hourBuilder = (new StringBuilder()).append("0");
            String zeroPaddedHour = hourBuilder.append(hourDigits).toString();
            hourText = zeroPaddedHour;
        }
        String minuteText = minuteDigits;
        if (minute < 10) {
            StringBuilder minuteBuilder = (new StringBuilder()).append("0");
            String zeroPaddedMinute = minuteBuilder.append(minuteDigits).toString();
            minuteText = zeroPaddedMinute;
        }
        // This "HH:mm" text is what StartTimePickerClickListener splits on ':' to preset the next
        // dialog.
        StringBuilder timeBuilder = (new StringBuilder()).append(hourText).append(":").append(minuteText);
        String time = timeBuilder.toString();
        owner.editFragment.startTimeText.setText(time);
    }
}
