/*
 * Click handler that opens ShopAccountSettingActivity for one order item, passing the item's id,
 * its canPay and canCash flags and the fixed code 9.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountSettingActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountSettingClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    AccountSettingClickListener(OrderListPreviewActivity _activity,
                                OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The flags are read from the stored meta when the click happens, not when the listener is
        // built. The NBSEventTraceEngine enter and exit calls wrap the launch so the click is
        // traced.
        ShopAccountSettingActivity.start(
                activity.getActivity(), meta.getItemId(),
                meta.canPay(), meta.canCash(),
                9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
