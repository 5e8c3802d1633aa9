/*
 * Takes the activity's current product offline when its offline control is clicked. The product
 * must be editable. Its id and item id go into a one-entry map, which is sent through the same
 * OrderApi call as the batch path, with the flag true. SingleOfflineCallback handles the reply and
 * receives the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class SingleOfflineClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    SingleOfflineClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        // A non-editable product is refused with a toast before any request. The exit hook is
        // called first so enter and exit stay paired.
        if (!holder.activity.currentProduct.isProductEditable()) {
            holder.activity.showToast(R.string.product_can_not_pin);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        Map<String, String> map = new HashMap<>();

        // The product is read from the activity's currentProduct at click time, not from the row's
        // own data.
        map.put(holder.activity.currentProduct.getId(), holder.activity.currentProduct.getItemId());
        // The flag is true, the same value the batch offline path sends.
        new OrderApi(((ZhiyueApplication) holder.activity.getApplicationContext()).getAppModel()).setProductsOffline(map, true,
                new SingleOfflineCallback(this, view));

        NBSEventTraceEngine.onClickEventExit();
    }
}
