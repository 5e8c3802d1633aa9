/*
 * Handles a tap in the sub-area list. It highlights the tapped row, unhighlights the previous one,
 * and sends the position and the value string at that position through the filter view's
 * categoryListener. It then hides the list, stores the position and asks the adapter to update for
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubAreaClickListener implements AdapterView.OnItemClickListener {

    final SecondFilterView.SubAreaState subAreaHolder;
    final SecondFilterView filterView;

    SubAreaClickListener(SecondFilterView.SubAreaState subAreaHolder,
                         SecondFilterView filterView) {
        this.subAreaHolder = subAreaHolder;
        this.filterView = filterView;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        view.setSelected(true);
        if (subAreaHolder.selectedView != null) {
            subAreaHolder.selectedView.setSelected(false);
        }
        subAreaHolder.selectedView = view;
        if (subAreaHolder.filterView.categoryListener != null) {
            // The row position is also the numeric argument; for example, the third row passes 2
            // together with values.get(2).
            subAreaHolder.filterView.categoryListener.switch4(position,
                    subAreaHolder.values.get(position));
        }
        // 点击后隐藏列表
        subAreaHolder.hide();
        subAreaHolder.position = position;
        // The adapter is updated after the position is stored, so it receives the new value.
        subAreaHolder.adapter.update(subAreaHolder.position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
