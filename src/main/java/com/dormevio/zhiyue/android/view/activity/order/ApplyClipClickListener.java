/*
 * Click handler on a product row that opens ShopProductApplyClipActivity for the shop screen's
 * currently expanded product, with the navigation placed between the trace-enter and trace-exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyClipClickListener implements View.OnClickListener {
    private final ShopProductListActivity.ProductHolder holder;

    ApplyClipClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // This trace-enter call pairs with the exit call at the end of the method.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Uses expandedProduct rather than a per-row product, so a product must be expanded when
        // this runs; the final flag is true only when that product's type equals 2.
        ShopProductApplyClipActivity.start(holder.shopActivity.getActivity(),
                holder.shopActivity.expandedProduct.getId(),
                holder.shopActivity.shopId, 3,
                holder.shopActivity.expandedProduct.getType() == 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
