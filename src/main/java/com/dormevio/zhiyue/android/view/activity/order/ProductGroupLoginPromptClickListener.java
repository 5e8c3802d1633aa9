/*
 * Confirm-button handler for the login dialog raised by ProductGroupJoinClickListener. It starts
 * VipLoginActivity for login from the detail screen and passes 2.
 * GroupJoinLoginPromptClickListener passes the same value, while GroupLoginPromptClickListener
 * passes 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductGroupLoginPromptClickListener implements DialogHelper.ConfirmListener {
    /**
     * Held only to reach the detail activity that launches the login screen.
     */
    final ProductGroupJoinClickListener clickListener;

    ProductGroupLoginPromptClickListener(ProductGroupJoinClickListener productGroupJoinClickListener) {
        this.clickListener = productGroupJoinClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        VipLoginActivity.startForLogin(this.clickListener.activity.getActivity(), 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
