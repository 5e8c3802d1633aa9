/*
 * Click handler for a category item in the adapter's list. It records the clicked row as the
 * adapter's selected position and then asks the adapter to select the bound item. The tracing
 * agents' enter and exit calls wrap that work.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CatItemClickListener implements View.OnClickListener {
    final CatItemAdapter.CatItemHolder holder;
    final int position;
    final SpCatItem item;

    CatItemClickListener(CatItemAdapter.CatItemHolder holder, int position, SpCatItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Set before selectCatItem, so the position is already updated when selectCatItem runs.
        holder.adapter.selectedPosition = position;
        holder.adapter.selectCatItem(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
