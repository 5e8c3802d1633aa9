/*
 * Opens a user's profile from the board screen. The winner is fixed at construction, so each
 * listener always opens the profile of its own winner, passing that winner's user id and false to
 * the profile launcher.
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
class GrabBoardAllUserClickListener implements View.OnClickListener {
    final GrabBoardAllActivity boardActivity;
    final GrabWinnerMeta winnerMeta;

    GrabBoardAllUserClickListener(GrabBoardAllActivity grabBoardAllActivity, GrabWinnerMeta grabWinnerMeta) {
        this.boardActivity = grabBoardAllActivity;
        this.winnerMeta = grabWinnerMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The user id is read from winnerMeta when the click happens, so any change made to that
        // object after construction is picked up.
        UserProfileLauncher.startUserProfile(this.boardActivity, this.winnerMeta.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
