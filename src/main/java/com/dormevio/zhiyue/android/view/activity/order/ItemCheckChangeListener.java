/*
 * Toggles the checked state of one row on each click. It flips the holder's checkedMap entry for
 * the bound position and passes the map and list to the holder's updateChecked so the row shows
 * the new state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ItemCheckChangeListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;
    /**
     * The position is fixed when the listener is built, so a row that shows a different position
     * needs a new listener.
     */
    final int position;
    final List list;

    ItemCheckChangeListener(ShopProductListActivity.ProductViewHolder holder, int position, List list) {
        this.holder = holder;
        this.position = position;
        this.list = list;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);

        // Reads the current value and stores its opposite. Both branches then pass the same map
        // and list to updateChecked.
        if(holder.checkedMap.get(position)) {
            holder.checkedMap.put(position, false);
            holder.updateChecked(holder.checkedMap, list);
        }else {
            holder.checkedMap.put(position, true);
            holder.updateChecked(holder.checkedMap, list);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
