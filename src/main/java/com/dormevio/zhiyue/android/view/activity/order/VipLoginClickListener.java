/*
 * Confirm action that opens the login screen from an order click holder, passing the holder
 * presenter's activity and orderType to VipLoginActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 跳转登录
 */
@NBSInstrumented
class VipLoginClickListener implements ConfirmListener {
    /**
     * Only its presenter is read, and only when the click happens.
     */
    final OrderClickHolder parent;

    VipLoginClickListener(OrderClickHolder parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Here the order type is the second argument, in the slot where LoginDialogClickListener
        // passes loginSource.
        VipLoginActivity.start(parent.presenter.activity, parent.presenter.orderType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
