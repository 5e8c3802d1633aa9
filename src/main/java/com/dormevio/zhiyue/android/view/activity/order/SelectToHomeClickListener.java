/*
 * Selects home delivery on the order confirmation screen, mirroring SelectSelfPickupClickListener.
 * It checks the home-delivery box and unchecks self pickup, so only one stays checked. It hides
 * the soft keyboard and then refreshes the activity's total.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectToHomeClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectToHomeClickListener(
            OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(false);
        PhoneUtils.hideSoftInput(v, activity.getApplicationContext(), true);

        // Runs last, after both checkboxes hold the new state and the keyboard is hidden.
        activity.refreshTotal();
        NBSEventTraceEngine.onClickEventExit();
    }
}
