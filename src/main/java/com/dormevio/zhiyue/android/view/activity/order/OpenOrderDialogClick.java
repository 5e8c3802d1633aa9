/*
 * Opens the VIP order dialog for the order behind the clicked view, after hiding the soft
 * keyboard. The dialog gets an OrderDialogCallback, so a successful action inside it raises the
 * activity's update counter and reloads the list. A view with no order produces no dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenOrderDialogClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter holder;

    OpenOrderDialogClick(OrderPlacedListActivity.OrderPlacedAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        OrderOrderMeta m = holder.getOrderMeta(v);
        if (m != null) {
            m.getOrderId();

            PhoneUtils.hideSoftInput(v);

            Activity activity = holder.listActivity.getActivity();
            // The callback keeps this click, and through it the adapter, so it can reach the list
            // activity when the dialog reports success.
            VipOrderDialog dialog = new VipOrderDialog(activity, m,
                    new OrderDialogCallback(this));
            dialog.show();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
