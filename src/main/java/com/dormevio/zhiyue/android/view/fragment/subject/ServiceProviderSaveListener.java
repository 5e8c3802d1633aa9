/*
 * Save button of the provider edit screen. It calls the fragment's saveProvider inside the click
 * instrumentation.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProviderSaveListener implements View.OnClickListener {
    ServiceProviderSaveListener(ServiceProviderEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProviderEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // All validation and the request itself happen in saveProvider.
        fragment.saveProvider();
        NBSEventTraceEngine.onClickEventExit();
    }
}
