/*
 * The time-picker callback for the end-time field, reaching the field through the click listener
 * that opened the dialog.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.TimePicker;

/**
 * Writes the chosen time back as zero-padded "HH:mm" into the end-time field.
 */
class EndTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {

    final EndTimePickerClickListener owner;

    EndTimeSetListener(EndTimePickerClickListener endTimePickerClickListener) {
        owner = endTimePickerClickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Each part is padded to two digits by hand: 9 and 5 give "09:05", and 14 and 30 give
        // "14:30".
        owner.editFragment.endTimeText.setText((hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + (minute < 10 ? "0" : "") + minute);
    }
}
