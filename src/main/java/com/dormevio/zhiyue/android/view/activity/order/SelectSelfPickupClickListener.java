/*
 * Selects self pickup on the order confirmation screen. It unchecks the home-delivery box and
 * checks the self-pickup box, so the two behave as a pair in which only one is checked. It hides
 * the soft keyboard and then asks the activity to refresh the total.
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
class SelectSelfPickupClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    SelectSelfPickupClickListener(
            OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ((CheckBox) activity.findViewById(R.id.check_select_to_home)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.check_select_self)).setChecked(true);
        PhoneUtils.hideSoftInput(v, activity.getApplicationContext(), true);

        // Called after both boxes are set, so anything it reads from them sees the new choice.
        activity.refreshTotal();
        NBSEventTraceEngine.onClickEventExit();
    }
}
