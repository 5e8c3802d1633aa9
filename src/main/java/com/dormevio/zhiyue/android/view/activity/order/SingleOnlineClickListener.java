/*
 * Puts the activity's current product back on sale when its control is clicked. It sends a
 * one-entry id to item id map through OrderApi with the flag false, and SingleOnlineCallback
 * handles the reply with the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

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
class SingleOnlineClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    SingleOnlineClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        // No editability check is made before this request, unlike the single offline path.
        Map<String, String> map = new HashMap<>();
        map.put(holder.activity.currentProduct.getId(), holder.activity.currentProduct.getItemId());
        // After the request is started, the clicked view's label is set to btn_product_putaway
        // without waiting for the reply. SingleOnlineCallback changes it to
        // btn_product_undercarriage on success.
        new OrderApi(((ZhiyueApplication) holder.activity.getApplicationContext()).getAppModel()).setProductsOffline(map, false,
                new SingleOnlineCallback(this, view));

        ((TextView) view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
        NBSEventTraceEngine.onClickEventExit();
    }
}
