/*
 * Handles the apply-discount button on the order confirmation screen. It reads the code typed by
 * the user and rejects a blank one with a notice. Otherwise it asks OrderApi to check the code
 * against the activity's product id and order amount. The answer goes to a
 * DiscountRequestCallback, which carries this listener and the code the user typed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscountCodeClickListener implements View.OnClickListener {

    final OrderProductPlaceConfirmActivity activity;

    DiscountCodeClickListener(
            OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Reads the discount code field's text through the tracking agent. The text is taken at
        // click time, so later edits do not change this request.
        String discountCode = VdsAgent.trackEditTextSilent((EditText) activity.findViewById(R.id.text_discount_code)).toString();
        if (StringUtils.isBlank(discountCode)) {
            activity.showNotice(R.string.order_need_discount_code);
            // The exit hook is called before the early return so every enter is matched by an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        // The request runs asynchronously. The activity's discount fields change only later,
        // inside DiscountRequestCallback.
        new OrderApi(zhiyueApplication.getZhiyueModel()).checkDiscount(activity.productId, discountCode, activity.orderAmount, new DiscountRequestCallback(this, discountCode));
        NBSEventTraceEngine.onClickEventExit();
    }
}
