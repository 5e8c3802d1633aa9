/*
 * Confirm handler for the login dialog that CouponLoginCheckClickListener shows when no signed-in
 * user is present. It launches VipLoginActivity for a result and does not start the chat itself.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponLoginPromptListener implements ConfirmDialog.ConfirmListener {
    final CouponLoginCheckClickListener owner;

    CouponLoginPromptListener(CouponLoginCheckClickListener couponLoginCheckClickListener) {
        this.owner = couponLoginCheckClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Uses 5 as the second argument, distinct from the 4 used by
        // CouponLoginDialogClickListener.
        VipLoginActivity.startForResult(this.owner.activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
