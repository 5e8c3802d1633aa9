/*
 * Opens the address editing screen for a result from the provider edit fragment when the address
 * row is clicked. The chosen address returns through the fragment's result handling under request
 * code 1.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAddressClickListener implements View.OnClickListener {
    ServiceAddressClickListener(ServiceProviderEditFragment fragment){
        this.fragment = fragment;
    }

    final ServiceProviderEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Request code 1 must match what the fragment expects for the address result.
        ServiceProductEditAddrActivity.startForResult(fragment, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
