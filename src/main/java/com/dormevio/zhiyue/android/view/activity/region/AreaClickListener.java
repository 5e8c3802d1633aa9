/*
 * Handles a tap on an area row in the filter view's area list. It marks the tapped row and its
 * title as selected, clears the previously selected row, and reports the area's id and name to the
 * filter view's area listener. It then hides the list and records the position. The selected view
 * and position are kept on the shared area state, so the next tap can clear the earlier highlight.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaClickListener implements AdapterView.OnItemClickListener {

    /**
     * Shared state holding the area list, the last selected row and its position; the handler
     * reads and writes it in place.
     */
    final SecondFilterView.AreaState areaHolder;
    final SecondFilterView filterView;

    AreaClickListener(SecondFilterView.AreaState areaHolder, SecondFilterView filterView) {
        this.areaHolder = areaHolder;
        this.filterView = filterView;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        view.setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);
        // The identity check skips deselection when the same row is tapped again, so a repeat tap
        // leaves it highlighted.
        if (areaHolder.selectedView != null
                && areaHolder.selectedView != view) {
            areaHolder.selectedView.setSelected(false);
        }
        areaHolder.selectedView = view;
        // A null entry at this position still moves the highlight and hides the list, but sends
        // nothing to the listener.
        IdNameMeta meta = areaHolder.areas.get(position);
        if (meta != null && areaHolder.filterView.areaListener != null) {
            areaHolder.filterView.areaListener.switch1(meta.getId(),
                    meta.getName());
        }
        // 点击后隐藏列表
        areaHolder.hide();
        areaHolder.position = position;
        NBSEventTraceEngine.onItemClickExit();
    }
}
