/*
 * Handles a click by reading the current values from the activity's userSettings and passing them
 * to updateUserSettings. The call is bracketed by NBS trace enter and exit calls, with a VdsAgent
 * click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoUserSettingsClickListener implements View.OnClickListener {
    TougaoUserSettingsClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The values are read at click time, so every change made before the click is included.
        activity.updateUserSettings(activity.userSettings.getValues());
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoAutoSaveActivity activity;
}
