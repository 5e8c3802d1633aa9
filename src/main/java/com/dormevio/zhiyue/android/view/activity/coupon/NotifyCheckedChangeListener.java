/*
 * Sends the notify setting to the server whenever the notify check box changes. The box's state is
 * sent as "1" or "0" through a CouponModifier built from the application model.
 * NotifyUpdateCallback shows progress and reports failure.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.async.CouponModifier;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NotifyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final NotifyToggleRequestCallback parentCallback;

    NotifyCheckedChangeListener(NotifyToggleRequestCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // The box is read again instead of using the checked argument; a checked box sends "1" and
        // an unchecked box sends "0".
        final String value = parentCallback.notifyBox.isChecked() ? "1" : "0";

        // The application context is cast to ZhiyueApplication to get the model the modifier works
        // on.
        CouponModifier modify = new CouponModifier(((ZhiyueApplication) parentCallback.activity.getApplicationContext()).getModel());
        modify.modifyCoupon(parentCallback.couponId, "notify", value, new NotifyUpdateCallback(this));
    }
}
