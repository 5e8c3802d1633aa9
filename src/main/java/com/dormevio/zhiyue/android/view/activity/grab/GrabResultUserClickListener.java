/*
 * Opens the profile of the winner bound at construction when the attached view is clicked, passing
 * that winner's user id and false to the profile launcher, with the tracing engine's enter and
 * exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultUserClickListener implements View.OnClickListener {
    final GrabWinnerMeta winnerMeta;
    final GrabResultActivity resultActivity;

    GrabResultUserClickListener(GrabResultActivity grabResultActivity, GrabWinnerMeta grabWinnerMeta) {
        this.resultActivity = grabResultActivity;
        this.winnerMeta = grabWinnerMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The user id comes from winnerMeta when the click happens, so a listener built for one
        // winner always opens that winner's profile.
        UserProfileLauncher.startUserProfile(resultActivity, this.winnerMeta.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
