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
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        owner.editFragment.endTimeText.setText((i < 10 ? "0" : "") + i + ":" + (j < 10 ? "0" : "") + j);
    }
}
