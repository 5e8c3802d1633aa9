/*
 * Opens the profile of the user attached to a coupon member row when that row's control is tapped.
 * The user id comes from the coupon item captured at construction, and the profile launcher
 * receives a false flag.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowCustomerProfileAltClickListener implements View.OnClickListener {
    final CouponMemberViewBinder outerAdapter;
    final CouponItemMeta couponItem;

    ShowCustomerProfileAltClickListener(CouponMemberViewBinder outerAdapter, CouponItemMeta couponItem) {
        this.outerAdapter = outerAdapter;
        this.couponItem = couponItem;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The activity's getActivity() supplies the context, and the user id is read at tap time
        // from the captured item.
        UserProfileLauncher.showUserProfile(outerAdapter.activity.getActivity(), couponItem.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
