/*
 * Guards the chat-with-shop action behind login. A tap with a signed-in user starts a chat with
 * the stored shop id and name. A missing or anonymous user instead gets a login dialog whose
 * confirm button, CouponLoginPromptListener, opens the login screen.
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
class CouponLoginCheckClickListener implements View.OnClickListener {
    final CouponCustomerInfoQrcodeActivity activity;
    final String shopId;
    final String shopName;

    CouponLoginCheckClickListener(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity, String shopId, String shopName) {
        this.activity = couponCustomerInfoQrcodeActivity;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The user is looked up on every tap, so a login completed after this listener was built
        // is seen on the next tap.
        User user = ((ZhiyueApplication) this.activity.getApplication()).getUserManager().getUser();
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.showWithButton(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new CouponLoginPromptListener(this));
            // The exit call must also run on this early-return path so every enter call is paired
            // with an exit call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.startChat(this.shopId, this.shopName);
        NBSEventTraceEngine.onClickEventExit();
    }
}
