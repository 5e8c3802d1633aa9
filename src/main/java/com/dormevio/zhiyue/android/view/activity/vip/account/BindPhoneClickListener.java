/*
 * Routes the phone action of MyCardActivity. Anonymous users close the screen. Users with a
 * non-blank phone go to ShopAccountVerifyPhoneActivity, and users without one go to
 * VipBindPhoneActivity with the account_bind_phone title and the "bind" argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener {

    final MyCardActivity activity;

    BindPhoneClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Anonymous users get finish() and skip the checks below.
        if (((ZhiyueApplication) activity.getApplicationContext()).getUserManager().isUserAnonymous()) {
            activity.finish();
            // The exit hook runs before this early return too, keeping enter and exit paired on
            // every path.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // getUser() is used without a null check, so a non-anonymous user must have a user object
        // here.
        if (StringUtils.isNotBlank(((ZhiyueApplication) activity.getApplicationContext()).getUserManager().getUser().getPhone())) {
            // The numeric arguments here and below are passed unchanged to the started screens.
            ShopAccountVerifyPhoneActivity.start(activity.getActivity(), 2);
        } else {
            VipBindPhoneActivity.start(activity.getActivity(), 1, activity.getString(R.string.account_bind_phone), "bind");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
