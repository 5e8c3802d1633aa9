/*
 * Opens the change-phone screen for a result, passing the current user's phone number when one is
 * known. The number is read from the application-wide model. The screen is started from the
 * provider edit fragment, so its result comes back to that fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneClickListener implements View.OnClickListener {
    ChangePhoneClickListener(ServiceProviderEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProviderEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // 更换手机号
        String phone = null;
        ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
        ZhiyueModel zhiyueModel = zhiyueApplication.getZhiyueModel();
        if (zhiyueModel != null && zhiyueModel.getUser() != null) {
            phone = zhiyueModel.getUser().getPhone();
        }
        // Request code 4 identifies this result when it returns to the fragment, so it must match
        // the code the fragment checks on return.
        ServiceProductEditChangePhoneActivity.startForResult(fragment, phone, 4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
