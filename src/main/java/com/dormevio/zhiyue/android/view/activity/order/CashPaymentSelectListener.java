/*
 * Selects cash payment on the order confirmation screen by checking the cash box, unchecking the
 * online box and then hiding the soft keyboard. Both boxes are written on every tap, so afterwards
 * only the cash box is checked, whatever state the pair was in before. OnlinePaymentSelectListener
 * does the mirror image with the same two view ids.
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
class CashPaymentSelectListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    CashPaymentSelectListener(OrderProductPlaceConfirmActivity orderProductPlaceConfirmActivity) {
        this.activity = orderProductPlaceConfirmActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ((CheckBox) this.activity.findViewById(R.id.check_select_online)).setChecked(false);
        ((CheckBox) this.activity.findViewById(R.id.check_select_cash)).setChecked(true);
        PhoneUtils.hideSoftInput(v, this.activity.getApplicationContext(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
