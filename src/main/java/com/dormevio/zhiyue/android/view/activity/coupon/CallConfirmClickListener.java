/*
 * Runs when the user confirms the call dialog opened by CallPhoneClickListener. It dials the
 * number held by that parent listener and then records the call through ActionMessageService. It
 * reaches the activity, the number and the extra value only through the parent's fields.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmClickListener implements ConfirmDialog.ConfirmListener {
    final CallPhoneClickListener parentListener;

    CallConfirmClickListener(CallPhoneClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The tel: prefix turns the raw number into a dial URI, so a stored number 12345 is dialed
        // as tel:12345.
        PhoneUtils.dial(this.parentListener.activity.getActivity(), "tel:" + this.parentListener.phone);
        new ActionMessageService((ZhiyueApplication) this.parentListener.activity.getApplication()).recordCall(this.parentListener.phone, this.parentListener.phoneExtra, new CallActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
