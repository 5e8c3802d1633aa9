/*
 * Opens the time picker for the coupon's scheduled time. The picker is seeded with the text
 * currently in scheduleTimeText, and TimeSelectedListener writes the choice back into that same
 * field.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.TimePickerDialog2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TimeFieldPickerListener implements View.OnClickListener {
    final CouponDetailEditActivity activity;

    TimeFieldPickerListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The current field text, for example the "HH:mm" value that ToggleDateTimeListener fills
        // in, is passed as the picker's starting time.
        TimePickerDialog2.showTimePicker(activity.getActivity(), activity.getLayoutInflater(), activity.scheduleTimeText.getText().toString(),
                new TimeSelectedListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
