/*
 * Opens a confirmation dialog when the delete control is tapped, titled with ask_coupon_delete and
 * showing the current coupon's title. Only the dialog's confirm path, CouponDeleteConfirmListener,
 * calls deleteCoupon on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDeleteClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponDeleteClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // couponItem is read at tap time, so the coupon must already be loaded whenever this
        // control can be tapped.
        ConfirmDialog.show(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_coupon_delete), this.activity.couponItem.getTitle(), new CouponDeleteConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
