/*
 * Checkout click handler for the order preview. A signed-in user places the order, while a missing
 * or anonymous user is sent to VipLoginActivity with the code 1 instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewCheckoutClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;

    PreviewCheckoutClickListener(OrderPlacePreviewActivity _activity) {
        activity = _activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The user is looked up through the application model on every click, so after logging in,
        // a second tap reaches placeOrder.
        User user = ((ZhiyueApplication) activity.getApplication()).getModel()
                .getUser();
        if (user == null || user.isAnonymous()) {
            // 未登录
            VipLoginActivity.start(activity.getActivity(),
                    1);
        } else {
            activity.placeOrder();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
