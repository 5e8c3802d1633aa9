/*
 * Opens the provider's service list from a stored provider response. It is created by the provider
 * callback only after that callback has checked the response, and it reaches the fragment through
 * the callback.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderListClickListener implements View.OnClickListener {
    final ProviderRespMeta meta;
    final PersonCenterProviderCallback parent;

    ProviderListClickListener(PersonCenterProviderCallback parent, ProviderRespMeta meta) {
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The whole data object is handed to the service list, not only an id, together with true
        // as the third argument.
        ServiceListActivity.start(this.parent.fragment.getActivity(), meta.getData(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
