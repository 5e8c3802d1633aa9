/*
 * Shows or hides the limit section of the coupon editor from limitCheckBox, in reverse: a checked
 * box hides limitLayout.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ToggleDetailVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final CouponDetailEditActivity activity;

    ToggleDetailVisibilityListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // The state is taken from limitCheckBox rather than from the event arguments.
        if (activity.limitCheckBox.isChecked()) {
            activity.limitLayout.setVisibility(View.GONE);
        } else {
            activity.limitLayout.setVisibility(View.VISIBLE);
        }

    }
}
