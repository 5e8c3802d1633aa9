/*
 * Opens the clip for one tag when its grid cell is tapped. It keeps the grid adapter to reach the
 * context and, through getOwner, the selector activity's intent. From that intent parseMainMeta
 * recovers the MainHost, which is passed to NavigationLauncher.launchClip with the tag's id and
 * name. The trace enter and exit calls bracket the launch, and VdsAgent.onClick also runs before
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener{
	final ClipTagFilterMeta meta;
	final ClipTagFilterSelectorActivity.TagGridAdapter adapter;
	
	TagClickListener(ClipTagFilterSelectorActivity.TagGridAdapter adapter, ClipTagFilterMeta meta){
		this.adapter = adapter;
		this.meta = meta;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// When parseMainMeta yields null, the null host is passed on as it is.
		new NavigationLauncher(adapter.context).launchClip(ClipTagFilterSelectorActivity.parseMainMeta(adapter.getOwner().getIntent()), meta.getTagId(), meta.getName(), true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
