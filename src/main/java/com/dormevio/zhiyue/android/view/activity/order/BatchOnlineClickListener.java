/*
 * Handles the batch button that puts checked products back on sale. It gathers positions marked
 * true in the static checkedStates map, maps each product's id to its item id, and sends one
 * OrderApi request with the flag false. BatchOnlineCallback handles the reply. With nothing
 * checked, a toast is shown and no request is sent.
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
class BatchOnlineClickListener implements View.OnClickListener {
    final ShopProductListActivity activity;

    BatchOnlineClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);

        List<Integer> list = new ArrayList<>();

        // Positions whose value is false are skipped, so only entries stored as true are sent.
        for(Map.Entry<Integer, Boolean> entry : ShopProductListActivity.checkedStates.entrySet()){
            boolean isCheck = entry.getValue();
            int position = entry.getKey();
            if(isCheck){
                list.add(position);
            }
        }

        if(list.size() > 0){
            Map<String, String> map = new HashMap<>();

            for(int i : list){
                // Positions index productList directly. No editability check is made here, unlike
                // in the offline listener. Duplicate product ids collapse into one map entry.
                map.put(activity.productList.get(i).getId(), activity.productList.get(i).getItemId());
            }
            // The flag is false here and true in BatchOfflineClickListener. The callback for this
            // request reports online_success.
            new OrderApi(((ZhiyueApplication) activity.getApplicationContext()).getAppModel()).setProductsOffline(map,
                    false, new BatchOnlineCallback(this));
        }else{
            activity.showToast(R.string.less_choose_one);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
