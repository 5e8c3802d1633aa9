/*
 * Handles a tap on a tab in the sort state's tab holder. The tab's Integer tag indexes the
 * holder's list and the highlight moves from the previous tab to this one. The meta's id and a
 * name go to the filter view's subAreaListener, then the sort state is hidden and the index is
 * saved.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubTabClickListener implements View.OnClickListener {

    final SecondFilterView.SortState.SortTabHolder areaHolder;

    SubTabClickListener(SecondFilterView.SortState.SortTabHolder areaHolder) {
        this.areaHolder = areaHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        Integer pos = (Integer) v.getTag();
        if (areaHolder.sortState.selectedTabView != null) {
            areaHolder.sortState.selectedTabView.findViewById(R.id.view_issl)
                    .setSelected(false);
            areaHolder.sortState.selectedTabView.findViewById(
                    R.id.tv_issl_title).setSelected(false);
        }

        areaHolder.sortState.selectedTabView = v;
        v.findViewById(R.id.view_issl).setSelected(true);
        v.findViewById(R.id.tv_issl_title).setSelected(true);
        IdNameMeta meta = areaHolder.list.get(pos);
        // subAreaListener is called without a null check, so it must be set before any tab is
        // tapped.
        areaHolder.sortState.filterView.subAreaListener.switch2(
                meta.getId(),
                pos.intValue() == 0 ? areaHolder.defaultMeta.getName() : meta
                        .getName());
        areaHolder.sortState.hide();
        areaHolder.sortState.selectedTabIndex = pos;
        NBSEventTraceEngine.onClickEventExit();
    }
}
