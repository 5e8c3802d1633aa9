/*
 * Opens ProductRecommendActivity for a product when its recommend control is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    RecommendClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        // The id comes from the activity's currentProduct at click time, not from a value captured
        // when the listener was built, so whichever product is current then is the one opened.
        ProductRecommendActivity.launch(holder.activity.getActivity(), holder.activity.currentProduct.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
