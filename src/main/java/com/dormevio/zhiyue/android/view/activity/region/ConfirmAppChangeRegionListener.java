/*
 * Confirm action for the dialog that RegionClickListener shows in a hosted app when the tapped
 * region belongs to a different app id; confirming asks the RegionSwitcher to switch to that
 * region.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionSwitcher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmAppChangeRegionListener implements ConfirmDialog.ConfirmListener {
	final RegionClickListener outer;
	final RegionSwitcher regionService;

	ConfirmAppChangeRegionListener(RegionClickListener outer,
			RegionSwitcher regionService) {
		this.outer = outer;
		this.regionService = regionService;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Reads the region and callback from the click listener that built this object, so the
		// result reaches the RegionSelectCallback made when the row was bound.
		regionService.switchRegion(outer.region.getId(), outer.callback);
		NBSEventTraceEngine.onClickEventExit();
	}
}
