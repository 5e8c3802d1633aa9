/*
 * Submit-button handler for the customer appeal screen. It reads the appeal text and, if the text
 * is not blank, sends it with the current order id through OrderApi.customerAppeal; otherwise it
 * shows a blank-input toast. The response goes to a new AppealCallback instance created on the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CustomerAppealSubmitListener implements View.OnClickListener {
    private final OrderCustomerAppealActivity activity;
    private final EditText text;

    CustomerAppealSubmitListener(OrderCustomerAppealActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The local text shadows the EditText field; the field's content is read through VdsAgent
        // and trimmed, so input made only of whitespace counts as blank.
        String text = VdsAgent.trackEditTextSilent(this.text).toString().trim();
        if (StringUtils.isNotBlank(text)) {
            // Depends on activity.order already being loaded, because its order id is sent; a new
            // OrderApi is built from the application's model on each submit.
            new OrderApi(
                    ((ZhiyueApplication) activity.getApplication()).getZhiyueModel())
                    .customerAppeal(activity.order.getOrderId(), text, activity.new AppealCallback());
        } else {
            ToastUtils.showToast(activity, R.string.order_customer_appeal_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
