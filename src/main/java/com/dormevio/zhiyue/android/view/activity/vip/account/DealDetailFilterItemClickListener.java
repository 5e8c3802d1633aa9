/*
 * Applies a trade-type choice from the filter grid of DealDetailActivity. It moves the activated
 * state to the tapped view and sets tradeType and the filter label from tradeTypeIndexMap. It then
 * hides the panel, resets next to "0" and calls loadMore.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealDetailFilterItemClickListener implements View.OnClickListener {

    final DealDetailActivity.DealDetailFilterAdapter adapter;

    DealDetailFilterItemClickListener(DealDetailActivity.DealDetailFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Tapping the filter already chosen does nothing and triggers no reload.
        if (adapter.activity.selectedFilterView == view) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The tag must be an Integer whose string form is a key of tradeTypeIndexMap; tag 1 looks
        // up entry "1", whose key becomes tradeType and whose value becomes the label text.
        int index = (Integer) view.getTag();
        // selectedFilterView must already be set whenever a different view is tapped.
        adapter.activity.selectedFilterView.setActivated(false);
        view.setActivated(true);
        adapter.activity.tradeType = adapter.activity.tradeTypeIndexMap.get(String.valueOf(index)).getKey();
        adapter.activity.filterLayout.setVisibility(View.GONE);
        // A next of "0" makes DealDetailLoadCallback treat the coming response as a first page and
        // replace, not append, the list.
        adapter.activity.next = "0";
        adapter.activity.tvFilter.setText(adapter.activity.tradeTypeIndexMap.get(String.valueOf(index)).getValue());
        adapter.activity.selectedFilterView = view;

        adapter.activity.loadMore();
        NBSEventTraceEngine.onClickEventExit();
    }

}
