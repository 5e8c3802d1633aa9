/*
 * Opens the portal region list for a starting region on click. Before launching, it picks that
 * region: the user's own region if there is one. Otherwise, for a portal configuration, it builds
 * a new PortalRegion from the app id and the R.string.undefined text. The choice is written into
 * host.region, so the host keeps it after the click.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionPickClickListener implements View.OnClickListener {
    final MoreController.Host host;

    RegionPickClickListener(MoreController.Host host) {
        this.host = host;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this,view);
        ZhiyueApplication app = (ZhiyueApplication) host.activity.getApplication();
        // The user is checked before its region, so getRegion is never called on a null user.
        if (host.user != null && host.user.getRegion() != null)
            host.region = host.user.getRegion();
        else if (app.getConfig().isPortal())
            host.region = new PortalRegion(app.getAppId(), host.activity.getString(R.string.undefined));

        // The id comes from host.region as set just above; the value 9 and the null are passed
        // unchanged.
        PortalRegionListActivity.launchForResult(host.activity, 9, null, host.region.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
