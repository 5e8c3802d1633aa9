/*
 * Confirm handler for a login prompt owned by a CouponDetailLoginClickListener. It starts
 * VipLoginActivity for a result from the owner's activity and does nothing else.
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
class CouponLoginDialogClickListener implements ConfirmDialog.ConfirmListener {
    final CouponDetailLoginClickListener owner;

    CouponLoginDialogClickListener(CouponDetailLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Passes 4 where CouponLoginPromptListener passes 5, so the two login prompts launch the
        // login screen with different values.
        VipLoginActivity.startForResult(this.owner.activity.getActivity(), 4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
