/*
 * Marks a tapped region row as the adapter's single current choice. The adapter keeps the selected
 * check icon, move area, name view and region id, shared by all rows. Each click resets the
 * previous row's check and name colour, stores this row's views and id, and then asks the adapter
 * to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PortalRegionClickListener implements View.OnClickListener {
	final RegionAdapter.ViewHolder holder;
	final PortalRegion region;

	PortalRegionClickListener(RegionAdapter.ViewHolder holder, PortalRegion region) {
		this.holder = holder;
		this.region = region;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Regions with a blank app id cannot be chosen. A second tap on the row that is already
		// selected (same move area view) is ignored.
		if (StringUtils.isBlank(region.getAppId())
				|| (this.holder.adapter.selectedMoveView != null && this.holder.adapter.selectedMoveView == this.holder.moveArea)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The previous row is reset through the stored view references; null means nothing has
		// been selected yet.
		if (this.holder.adapter.selectedCheckView != null) {
			this.holder.adapter.selectedCheckView.setVisibility(View.GONE);
		}
		if (this.holder.adapter.selectedNameView != null) {
			this.holder.adapter.selectedNameView.setTextColor(this.holder.adapter.activity
					.getResources().getColor(R.color.font_black));
		}
		this.holder.adapter.selectedCheckView = this.holder.checkedIcon;
		this.holder.adapter.selectedMoveView = this.holder.moveArea;
		this.holder.adapter.selectedNameView = this.holder.name;
		this.holder.adapter.selectedRegionId = region.getId();
		this.holder.adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}
}
