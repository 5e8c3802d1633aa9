/*
 * Click handler that prepares the detail activity's phone info and opens a VipOrderDialog with its
 * vip data. The dialog's result goes to a VipDialogResultHandler, which holds this listener to
 * reach the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailVipClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    OrderDetailVipClickListener(OrderPlacedDetailActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // PhoneUtils.prepare runs before the dialog is built, so it sees the activity's phoneInfo
        // as it stands at click time.
        PhoneUtils.prepare(activity.phoneInfo);
        new VipOrderDialog(activity.getActivity(), activity.vipData,
                new VipDialogResultHandler(OrderDetailVipClickListener.this))
                .show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
