/*
 * Writes the time string chosen in TimePickerDialog2 into the edit activity's scheduleTimeText
 * field, without changing it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.order.TimePickerDialog2;

class TimeSelectedListener implements TimePickerDialog2.TimeSelectListener {
    final TimeFieldPickerListener parentListener;

    TimeSelectedListener(TimeFieldPickerListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onTimeSelected(String time) {
        parentListener.activity.scheduleTimeText.setText(time);
    }
}
