/*
 * Starts the portal region list screen when its view is clicked, first choosing which region id to
 * send. The choice is written to actions.region, state shared with the activity: the signed-in
 * user's region comes first, then a placeholder region built from the app id and the undefined
 * label, used only when the app config enables regions.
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
class RegionSelectClickListener implements View.OnClickListener {

    final MoreActivity.MoreActions actions;

    RegionSelectClickListener(MoreActivity.MoreActions actions) {
        this.actions = actions;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueApplication application = (ZhiyueApplication) actions.activity
                .getApplication();
        // Both the user and the user's region must be present; if either is missing, the app
        // config decides.
        if (actions.user != null && actions.user.getRegion() != null) {
            actions.region = actions.user.getRegion();
        } else {
            // When regions are disabled and the user has no region, actions.region keeps whatever
            // value it already held.
            if (application.getAppConfig().isRegionEnabled()) {
                actions.region = new PortalRegion(application.getAppId(),
                        actions.activity.getString(R.string.undefined));
            }
        }

        // Launched with actions.activity and the id of whichever region was settled on above.
        PortalRegionListActivity.launchForResult(actions.activity, 9, null,
                actions.region.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
