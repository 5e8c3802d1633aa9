/*
 * Handles a tap on a region row. It flips the row's arrow, marks the title and subtitle selected,
 * clears all three on the previously selected row, reports the region's id and name through the
 * filter view's region listener, hides the list and saves the row's position. The region state's
 * selectedView and position are shared with RegionItemAdapter, which reads that position on the
 * next bind.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener implements View.OnClickListener {

    final PortalRegion portalRegion;
    final ViewHolderAdapter.ItemPosition positionInfo;
    final RegionItemAdapter itemAdapter;

    RegionItemClickListener(RegionItemAdapter itemAdapter,
                            PortalRegion portalRegion, ViewHolderAdapter.ItemPosition positionInfo) {
        this.itemAdapter = itemAdapter;
        this.portalRegion = portalRegion;
        this.positionInfo = positionInfo;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        View view = v.findViewById(R.id.view_arrow);
        // The arrow is toggled rather than set, so tapping the already selected row turns its
        // arrow off while its title and subtitle stay selected.
        v.findViewById(R.id.view_arrow).setSelected(!view.isSelected());
        v.findViewById(R.id.tv_isrl_title).setSelected(true);
        v.findViewById(R.id.tv_isrl_sub).setSelected(true);
        // When the same row is tapped again, clearing the previous row is skipped.
        if (itemAdapter.regionHolder.selectedView != null
                && itemAdapter.regionHolder.selectedView != v) {
            itemAdapter.regionHolder.selectedView.findViewById(
                    R.id.view_arrow).setSelected(false);
            itemAdapter.regionHolder.selectedView.findViewById(
                    R.id.tv_isrl_title).setSelected(false);
            itemAdapter.regionHolder.selectedView.findViewById(
                    R.id.tv_isrl_sub).setSelected(false);
        }
        itemAdapter.regionHolder.selectedView = v;
        // Without a region listener, the tap still restyles the row, hides the list and stores the
        // position.
        if (itemAdapter.regionHolder.filterView.regionListener != null) {
            itemAdapter.regionHolder.filterView.regionListener.switch3(
                    portalRegion.getId(), portalRegion.getName());
        }
        // 点击后隐藏列表
        itemAdapter.regionHolder.hide();
        // The stored position is what RegionItemAdapter compares against when it rebinds rows.
        itemAdapter.regionHolder.position = positionInfo.getPosition();
        NBSEventTraceEngine.onClickEventExit();
    }
}
