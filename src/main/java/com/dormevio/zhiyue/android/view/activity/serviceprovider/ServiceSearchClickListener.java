/*
 * On click, opens the service search screen from the nearby-services activity. The tracing
 * engine's enter and exit calls and the tracking agent surround the call.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceSearchClickListener implements View.OnClickListener {
    final ServiceAroundActivity activity;

    ServiceSearchClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity itself is passed as the context, while the provider page listeners use
        // getActivity().
        ServiceSearchActivity.start(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
