/*
 * The load callback attaches this click handler to the empty layout's button when a load returned
 * no data at all. It opens the product editor directly, without the login check that the
 * empty-list handler makes.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceAroundRetryClickListener implements View.OnClickListener {
    final ServiceAroundLoadCallback parent;

    ServiceAroundRetryClickListener(ServiceAroundLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Empty strings are passed in the places where the category click passes a category id and
        // a name.
        ServiceProductEditActivity.start(parent.outer.fragment.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
