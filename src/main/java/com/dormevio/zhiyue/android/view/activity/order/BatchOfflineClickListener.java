/*
 * Handles the batch take-offline button of ShopProductListActivity. It collects the positions
 * marked true in the static checkedStates map, turns them into a map of product id to item id
 * taken from productList, and sends one OrderApi request with the flag true. BatchOfflineCallback
 * handles the reply. When nothing is checked, or a checked product is not editable, a toast is
 * shown and no request is sent.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
class BatchOfflineClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    BatchOfflineClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        // Keys of checkedStates are positions; entries stored as false are skipped, so unchecking
        // an item need not remove its key.
        List<Integer> list = new ArrayList<>();

        for(Map.Entry<Integer, Boolean> entry : ShopProductListActivity.checkedStates.entrySet()){
            boolean isCheck = entry.getValue();
            int position = entry.getKey();
            if(isCheck){
                list.add(position);
            }
        }

        if(list.size() > 0){
            Map<String, String> map = new HashMap<>();

            // Each position indexes productList directly, so the selection must still match the
            // current list order. Keys are product ids, so two positions sharing an id leave one
            // entry.
            for(int i : list){
                String id = activity.productList.get(i).getId();
                String itemId = activity.productList.get(i).getItemId();
                // One non-editable product stops the whole batch before any request, and entries
                // already gathered are dropped.
                if (!activity.productList.get(i).isProductEditable()) {
                    activity.showToast(R.string.product_can_not_pin);
                    // The exit hook runs on this early return as well, keeping enter and exit
                    // paired.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                map.put(id, itemId);
            }
            new OrderApi(((ZhiyueApplication) activity.getApplicationContext()).getAppModel()).setProductsOffline(map,
                    true, new BatchOfflineCallback(this));
        }else{
            activity.showToast(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
