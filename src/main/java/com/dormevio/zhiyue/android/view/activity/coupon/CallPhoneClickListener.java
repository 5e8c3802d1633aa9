/*
 * Shows a confirmation dialog before a phone call. The title, content and button text come from
 * string resources, and the content is formatted around the stored phone number. Confirming hands
 * control to CallConfirmClickListener, which reads this listener's phone and extra fields.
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
class CallPhoneClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;
    final String phone;
    /**
     * Sent along with the phone when the call is recorded; the dialog never shows it.
     */
    final String phoneExtra;

    CallPhoneClickListener(CouponCustomerDetailCheckActivity activity, String phone, String phoneExtra) {
        this.activity = activity;
        this.phone = phone;
        this.phoneExtra = phoneExtra;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ConfirmDialog.show(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.called_action_title), String.format(this.activity.getString(R.string.called_action_content), new Object[]{this.phone}), this.activity.getString(R.string.called_action), true, new CallConfirmClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
