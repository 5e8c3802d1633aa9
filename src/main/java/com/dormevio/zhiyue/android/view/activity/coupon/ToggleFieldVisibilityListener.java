package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Hides the expiry fields while the forever box is checked, because a coupon with no end date has
 * no expiry to enter.
 */
class ToggleFieldVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final CouponDetailEditActivity activity;

    ToggleFieldVisibilityListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // The box is read again rather than using checked, so the result does not depend on which view
        // fired the event.
        if (activity.foreverCheckBox.isChecked()) {
            activity.expiryLayout.setVisibility(View.GONE);
        } else {
            activity.expiryLayout.setVisibility(View.VISIBLE);
        }
    }
}
