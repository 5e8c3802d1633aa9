/*
 * Confirms the region choice. A click starts a region-select task built from the adapter's
 * inflater, application and activity, and passes it the host activity and the region id that the
 * row listener last stored in the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionSelectClickListener implements View.OnClickListener {
	final RegionAdapter holder;

	RegionSelectClickListener(RegionAdapter holder) {
		this.holder = holder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// The id is read when the button is clicked, so it reflects the latest row tap.
		new RegionSelectTask(this.holder.inflater,
				this.holder.application,
				this.holder.activity).execute(this.holder.hostActivity,
				this.holder.selectedRegionId);
		NBSEventTraceEngine.onClickEventExit();
	}
}
