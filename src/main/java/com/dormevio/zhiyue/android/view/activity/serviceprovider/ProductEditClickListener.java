/*
 * Opens the product editor when the bound view is clicked, with empty strings for both arguments.
 * The tracing engine brackets the call.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    ProductEditClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The launching context is the provider page's getActivity() result, and no product data
        // is passed along.
        ServiceProductEditActivity.start(this.activity.getActivity(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
