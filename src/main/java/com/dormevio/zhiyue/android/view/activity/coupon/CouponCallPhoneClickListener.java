/*
 * Handles taps on a shop phone number by asking for confirmation first. The dialog's button hands
 * off to CouponCallConfirmListener, which reads this object's activity, phone and shop id to dial
 * and report the call.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponCallPhoneClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;
    final String phone;
    final String shopId;

    CouponCallPhoneClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity, String phone, String shopId) {
        this.activity = couponCustomerInfoQrcodeActivity;
        this.phone = phone;
        this.shopId = shopId;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The content line fills the phone into the called_action_content format string with
        // String.format; the confirm listener is created per tap, so it always sees this
        // listener's current phone and shop id.
        ConfirmDialog.showWithButton(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.called_action_title), String.format(this.activity.getString(R.string.called_action_content), new Object[]{this.phone}), this.activity.getString(R.string.called_action), true, new CouponCallConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
