/*
 * On click, opens the review list for the provider the activity shows, passing the provider id,
 * customer id and name taken from providerMeta. The tracing enter and exit calls bracket the
 * click.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateListClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    EvaluateListClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // providerMeta is read with no null check, so it must be set before this view can be
        // clicked. Otherwise a NullPointerException is thrown and the tracing exit call is
        // skipped.
        ServiceProviderEvaluateListActivity.start(this.activity.getActivity(), this.activity.providerMeta.getProvider_id(), this.activity.providerMeta.getApp_customer_id(), this.activity.providerMeta.getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
