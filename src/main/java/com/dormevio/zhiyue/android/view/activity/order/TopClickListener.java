/*
 * Starts a request to pin the activity's current product to the top when its top control is
 * clicked. TopCallback handles the reply and is given the clicked view so it can relabel it.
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
class TopClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    TopClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // Sends the activity's itemId, the id of currentProduct read at click time, and true.
        // UntopClickListener makes the same call with false.
        new OrderApi(((ZhiyueApplication) holder.activity.getApplicationContext()).getAppModel()).setProductTop(holder.activity.itemId,
                holder.activity.currentProduct.getId(), true, new TopCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
