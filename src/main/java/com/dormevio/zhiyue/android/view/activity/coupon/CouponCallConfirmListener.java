/*
 * Runs when the user confirms the call dialog. It dials the shop number held by the owning
 * CouponCallPhoneClickListener, then reports the call through ActionMessageService.sendCallAction
 * with the same phone and shop id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponCallConfirmListener implements ConfirmDialog.ConfirmListener {
    final CouponCallPhoneClickListener owner;

    CouponCallConfirmListener(CouponCallPhoneClickListener couponCallPhoneClickListener) {
        this.owner = couponCallPhoneClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The number gets a tel: prefix so the dialer receives a URI; for example, phone 12345
        // becomes tel:12345. The dial is issued before the report, so the call starts whatever the
        // report does.
        PhoneUtils.dial(this.owner.activity.getActivity(), "tel:" + this.owner.phone);
        new ActionMessageService((ZhiyueApplication) this.owner.activity.getApplication()).sendCallAction(this.owner.phone, this.owner.shopId, new CouponCallActionHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
