/*
 * Click handler for the publish button. A signed-in, non-anonymous user goes to the service
 * product editor with two empty arguments; anyone else goes to the login screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
    final ServiceProviderFragment serviceProviderFragment;

    PublishClickListener(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A null user and an anonymous user both count as not signed in. The null check comes
        // first, so isAnonymous is never called on null.
        if (serviceProviderFragment.application.getModel().getUser() != null
                && !serviceProviderFragment.application.getModel().getUser().isAnonymous()) {
            ServiceProductEditActivity.start(serviceProviderFragment.activity, "", "");
        } else {
            VipLoginActivity.start(serviceProviderFragment.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
