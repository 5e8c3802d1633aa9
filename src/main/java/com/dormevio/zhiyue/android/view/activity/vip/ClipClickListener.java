/*
 * Opens the clip that a subject row came from. It looks up the clip's metadata by id in the app
 * clips held by the activity's model. It then hands that metadata to a ClipNavigator built on the
 * activity and a NavigationLauncher, between the tracing engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.handler.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {

	final SubjectItemBinder owner;
	final ClipInfo clip;

	@Override
	@Instrumented
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
		// Only the clip id from the row's ClipInfo is used, so the rest of the opened clip's data
		// comes from the model's clip list.
		ClipMeta clipMeta = owner.activity.zhiyueModel.getAppClips().getClip(this.clip.getClipId());
		(new ClipNavigator(owner.activity.getActivity(), new NavigationLauncher(owner.activity.getActivity()))).open(clipMeta, true);
        NBSEventTraceEngine.onClickEventExit();
	}

	ClipClickListener(SubjectItemBinder owner, ClipInfo clip) {
		this.owner = owner;
		this.clip = clip;
	}
}
