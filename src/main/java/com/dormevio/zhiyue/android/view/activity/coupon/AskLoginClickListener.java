/*
 * Handles a tap that asks for a coupon. It reads the current user from the application model. If
 * there is no user or the user is anonymous, it shows a confirm dialog whose confirm button leads
 * to login through LoginRedirectClickListener. Otherwise it asks the activity to request the
 * coupon for the stored item and shop ids.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskLoginClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;
    final String itemId;
    final String shopId;

    AskLoginClickListener(CouponCustomerDetailCheckActivity activity, String itemId, String shopId) {
        this.activity = activity;
        this.itemId = itemId;
        this.shopId = shopId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        User user = ((ZhiyueApplication) this.activity.getApplication()).getZhiyueModel().getUser();
        // A null user is treated the same as an anonymous one, so no coupon request is sent until
        // the user has logged in.
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.show(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new LoginRedirectClickListener(this));
        } else {
            this.activity.requestCoupon(this.itemId, this.shopId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
