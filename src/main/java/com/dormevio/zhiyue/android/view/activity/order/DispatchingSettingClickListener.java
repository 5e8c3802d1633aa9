/*
 * Click handler that opens DispatchingSettingActivity for one order item, passing only the
 * activity context and the item id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DispatchingSettingClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    DispatchingSettingClickListener(OrderListPreviewActivity _activity,
                                    OrderItemMeta _meta) {
        activity = _activity;
        meta = _meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // NBSEventTraceEngine.onClickEventEnter and onClickEventExit bracket the launch so the
        // traced click covers it, and VdsAgent.onClick reports the same click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // 进入配送设置页面
        DispatchingSettingActivity.start(
                activity.getActivity(), meta.getItemId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
