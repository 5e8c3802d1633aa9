/*
 * Shows or hides the schedule section of the coupon editor from the schedule check box. Whenever
 * the box is checked, the date and time fields are refilled with the current moment.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.sql.Date;
import java.text.SimpleDateFormat;

class ToggleDateTimeListener implements CompoundButton.OnCheckedChangeListener {
    final CouponDetailEditActivity activity;

    ToggleDateTimeListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // The box is read directly rather than through the checked argument.
        if (activity.scheduleCheckBox.isChecked()) {
            activity.scheduleLayout.setVisibility(View.VISIBLE);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both fields are formatted from this one instant, so the date and the time always
            // match each other.
            Date currentdate = new Date(System.currentTimeMillis());
            // Checking the box again overwrites any date the user picked earlier.
            activity.scheduleDateText.setText(simpleDateFormat.format(currentdate));

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            activity.scheduleTimeText.setText(simpleDateFormat2.format(currentdate));
        } else {
            // Hiding the section leaves the date and time text in place.
            activity.scheduleLayout.setVisibility(View.GONE);
        }
    }
}
