/*
 * Opens the collections page for the provider named in a stored response. It is created by the
 * provider callback after a successful response. It reaches the fragment through that callback to
 * get the activity it starts from.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceCollectionsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderCollectionsClickListener implements View.OnClickListener {
    final ProviderRespMeta meta;
    final PersonCenterProviderCallback parent;

    ProviderCollectionsClickListener(PersonCenterProviderCallback parent, ProviderRespMeta meta) {
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The callback checked getData() for null before building this listener, so the provider
        // id is read from that same response object when the click happens.
        ServiceCollectionsActivity.start(this.parent.fragment.getActivity(), meta.getData().getProvider_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
