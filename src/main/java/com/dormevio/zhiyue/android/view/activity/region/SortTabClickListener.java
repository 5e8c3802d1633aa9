/*
 * Handles a tap on a sort category tab. The tab's Integer tag gives its index in the holder's
 * list, the previous tab's item and title are unselected, and the tapped tab's are selected. The
 * chosen category's sub-list is then fetched from the data source and passed with it to the sort
 * sub-listener. The selected view and index are stored on the shared sort state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class SortTabClickListener implements View.OnClickListener {

    final SecondFilterView.SortState.SortSubTabHolder subHolder;

    SortTabClickListener(SecondFilterView.SortState.SortSubTabHolder subHolder) {
        this.subHolder = subHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The tag must be an Integer index into subHolder.list; for example, tag 2 picks the third
        // category.
        Integer pos = (Integer) v.getTag();
        // There is no same-view check: tapping the selected tab clears it and then selects it
        // again, so it ends up selected.
        if (subHolder.sortState.selectedSubView != null) {
            subHolder.sortState.selectedSubView.findViewById(
                    R.id.rl_iscll_item).setSelected(false);
            subHolder.sortState.selectedSubView.findViewById(
                    R.id.tv_iscll_title).setSelected(false);
        }
        subHolder.sortState.selectedSubView = v;
        subHolder.sortState.selectedSubView.findViewById(R.id.rl_iscll_item)
                .setSelected(true);
        subHolder.sortState.selectedSubView.findViewById(R.id.tv_iscll_title)
                .setSelected(true);
        IdNameMeta meta = subHolder.list.get(pos);
        List<IdNameMeta> metas = subHolder.sortState.dataSource
                .getSortSubList(meta.getId());
        // The listener gets both the chosen category and the sub-list looked up by its id.
        subHolder.sortState.sortSubListener.onSortSelected(meta, metas);
        subHolder.sortState.selectedSubIndex = pos;
        NBSEventTraceEngine.onClickEventExit();
    }
}
