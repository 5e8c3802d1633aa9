/*
 * Starts a request to remove the activity's current product from the top when its control is
 * clicked. UntopCallback handles the reply and receives the clicked view so it can relabel it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    UntopClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // Sends the activity's itemId, the id of currentProduct read at click time, and false.
        // TopClickListener sends the same call with true.
        new OrderApi(((ZhiyueApplication) holder.activity.getApplicationContext()).getAppModel()).setProductTop(holder.activity.itemId,
                holder.activity.currentProduct.getId(), false, new UntopCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
