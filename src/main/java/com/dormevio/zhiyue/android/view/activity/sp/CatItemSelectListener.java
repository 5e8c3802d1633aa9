/*
 * Click handler for an extended category item. It stores the clicked row as the adapter's selected
 * position, then hands the bound item to the adapter's extended selection. The tracing agents'
 * enter and exit calls wrap that work.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItemExt;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CatItemSelectListener implements View.OnClickListener {
    final CatItemAdapter.CatItemHolder holder;
    final int position;
    final SpCatItem item;

    CatItemSelectListener(CatItemAdapter.CatItemHolder holder, int position, SpCatItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        holder.adapter.selectedPosition = position;
        // The item is declared as SpCatItem but cast to SpCatItemExt. This listener therefore only
        // works on rows whose item is of that subtype; any other type throws ClassCastException.
        SpCatItemExt catItem = (SpCatItemExt) item;
        holder.adapter.selectCatItemExt(catItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}
