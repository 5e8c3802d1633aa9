/*
 * Handles the appeal button on an order row. It finds the order bound to the clicked view through
 * the adapter, hides the soft keyboard and opens the customer appeal screen with the order id and
 * the payment type as text. A view that maps to no order gets only the tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealOrderClick implements View.OnClickListener {

    /**
     * Adapter that maps a clicked view back to its order and gives access to the hosting list
     * activity.
     */
    final OrderPlacedListActivity.OrderPlacedAdapter holder;

    AppealOrderClick(OrderPlacedListActivity.OrderPlacedAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        OrderOrderMeta m = holder.getOrderMeta(v);
        if (m != null) {
            String orderId = m.getOrderId();

            PhoneUtils.hideSoftInput(v);

            Activity activity = holder.listActivity.getActivity();

            // The pay type is turned into its decimal string form, e.g. 3 becomes "3". The final
            // argument 2 is passed through as given.
            OrderCustomerAppealActivity.start(activity, orderId,
                    Integer.valueOf(m.getPay().getType()).toString(), 2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
