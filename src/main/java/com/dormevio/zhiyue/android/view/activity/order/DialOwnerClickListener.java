/*
 * Runs when the owner-call dialog is confirmed. It always opens the dialer for the owner phone. It
 * records the call on the server only when the order has meta and a non-blank order id, and
 * CallCountHandler then updates the shown count from the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 获得商家的电话号码，跳转拨号界面
 */
@NBSInstrumented
class DialOwnerClickListener implements ConfirmListener {
    final CallOwnerClickListener parent;

    DialOwnerClickListener(CallOwnerClickListener parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Dialing happens before the checks, so a call is placed even when it cannot be recorded.
        PhoneUtils.dial(parent.presenter.activity, "tel:" + parent.shopInfo.getOwnerPhone());
        // Each early return calls onClickEventExit itself to pair the enter call above; any new
        // exit path must do the same.
        if (parent.shopInfo.getMeta() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (StringUtils.isBlank(parent.shopInfo.getOrderId())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A new service is built on every click from the application.
        ActionMessageService actionMessageService = new ActionMessageService((ZhiyueApplication) parent.presenter.activity.getApplication());
        actionMessageService.recordCall(parent.shopInfo.getOwnerPhone(), parent.shopInfo.getOrderId(), new CallCountHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
