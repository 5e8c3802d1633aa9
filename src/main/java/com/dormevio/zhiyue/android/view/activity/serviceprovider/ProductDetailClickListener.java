/*
 * Each instance is tied to a single product, because the ProductMeta is fixed at construction, so
 * every row needs its own instance. A click opens the detail screen with the page's provider and
 * that product's id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;
    final ProductMeta productMeta;

    ProductDetailClickListener(BaseServicePersonProviderInfoActivity activity, ProductMeta productMeta) {
        this.activity = activity;
        this.productMeta = productMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // providerMeta is passed as it is, null included. productMeta must be non-null, or
        // getProduct_id throws before the trace's exit call runs.
        ServiceDetailInfoActivity.start(this.activity.getActivity(), this.activity.providerMeta, this.productMeta.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
