package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.TimePicker;

/**
 * Writes the chosen time back as zero-padded "HH:mm" into the start-time field.
 */
class TimeSetListener
        implements android.app.TimePickerDialog.OnTimeSetListener {

    final StartTimePickerClickListener owner;

    TimeSetListener(StartTimePickerClickListener startTimePickerClickListener) {
        super();
        owner = startTimePickerClickListener;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        String s = Integer.toString(i);
        String s1 = Integer.toString(j);
        String s2 = s;
        // Hour and minute are padded separately so the text splits cleanly on ":" again; 7 and 5
        // become "07:05".
        if (i < 10) {
            StringBuilder stringbuilder = (new StringBuilder()).append("0");
            String s3 = stringbuilder.append(s).toString();
            s2 = s3;
        }
        String s4 = s1;
        if (j < 10) {
            StringBuilder stringbuilder1 = (new StringBuilder()).append("0");
            String s5 = stringbuilder1.append(s1).toString();
            s4 = s5;
        }
        StringBuilder stringbuilder2 = (new StringBuilder()).append(s2).append(":").append(s4);
        String s6 = stringbuilder2.toString();
        owner.editFragment.startTimeText.setText(s6);
    }
}
