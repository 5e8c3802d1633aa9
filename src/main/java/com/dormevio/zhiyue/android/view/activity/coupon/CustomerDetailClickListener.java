/*
 * Handles a tap that opens the signed-in user's customer detail screen. Users who are missing or
 * anonymous are asked to log in first. The login prompt receives a LoginClickListener that holds
 * this listener, so the login action can reach the same fragment.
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
class CustomerDetailClickListener implements View.OnClickListener {
    /**
     * Reached only through its activity field, which supplies the context, inflater, strings and
     * the target of the detail screen.
     */
    final CouponCheckStartListener parentFragment;

    CustomerDetailClickListener(CouponCheckStartListener parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        ZhiyueApplication application = (ZhiyueApplication) parentFragment.activity.getApplication();
        User user = application.getModel().getUser();
        // A null user and an anonymous user are treated the same way, so the detail screen never
        // receives a user who is not logged in.
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.showConfirmWithButton(parentFragment.activity.getActivity(), parentFragment.activity.getLayoutInflater(),
                    parentFragment.activity.getString(R.string.ask_login),
                    parentFragment.activity.getString(R.string.action_ask_login),
                    parentFragment.activity.getString(R.string.btn_login), true,
                    new LoginClickListener(this));
        } else {
            // The current model user is passed on, together with a true flag, to the detail check
            // screen.
            CouponCustomerDetailCheckActivity.showCustomerDetail(parentFragment.activity, user, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
