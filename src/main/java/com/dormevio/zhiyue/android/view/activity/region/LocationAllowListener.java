/*
 * Handles the confirm choice of a location-permission dialog. It reloads the region list with
 * location turned on, then stores two flags under the device identifier: the prompt has been
 * answered, and location is allowed.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationAllowListener implements ConfirmDialog.ConfirmListener {
    final PortalRegionListActivity activity;
    final UserPreferences prefs;

    LocationAllowListener(PortalRegionListActivity activity, UserPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.load(true);
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The prompted and allowed flags use the same device key that the deny listener writes, so
        // whichever answer comes last replaces the earlier one.
        prefs.setLocationPrompted(app.getDeviceIdentifier(), false);
        prefs.setLocationAllowed(app.getDeviceIdentifier(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
