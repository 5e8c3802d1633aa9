/*
 * On click, opens the service list for the provider shown on the page, passing false as the third
 * argument. The tracing enter and exit calls bracket the click.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceListClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ServiceListClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A click before providerMeta is set does nothing else, but the trace is still closed.
        if (this.activity.providerMeta != null) {
            ServiceListActivity.start(this.activity.getActivity(), this.activity.providerMeta, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
