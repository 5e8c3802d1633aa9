/*
 * Makes the work-day box exclusive with the weekend and all-days boxes. When it becomes checked,
 * it clears those two boxes and applies the work-day option to the fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ServiceTimeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    ServiceTimeCheckedListener(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }

    final ServiceProductEditFragment fragment;
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
        // Unchecking does nothing, so clearing the work-day box leaves the service days as they
        // were.
        if (isChecked) {
            // The other boxes are cleared before the option is applied.
            fragment.weekendCheck.setChecked(false);
            fragment.allDaysCheck.setChecked(false);
            fragment.applyServiceDays(fragment.workDayOption);
        }
    }
}
