/*
 * Toggles one winner's like state from the board screen. A click when agreed is 0 starts the like
 * task, and a click when agreed is 1 starts the unlike task, each with its own callback. Both
 * callbacks reach the activity and the winner through this listener's fields.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabBoardAllLikeClickListener implements View.OnClickListener {
    final GrabBoardAllActivity boardActivity;
    final GrabWinnerMeta winnerMeta;

    GrabBoardAllLikeClickListener(GrabBoardAllActivity grabBoardAllActivity, GrabWinnerMeta grabWinnerMeta) {
        this.boardActivity = grabBoardAllActivity;
        this.winnerMeta = grabWinnerMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Any agreed value other than 0 or 1 starts no task, so the click only records trace
        // events.
        if (this.winnerMeta.getAgreed() == 0) {
            new GrabBoardAllLikeTask(this).setCallback(new GrabBoardAllLikeCallback(this)).execute(new Void[0]);
        } else if (this.winnerMeta.getAgreed() == 1) {
            new GrabBoardAllUnlikeTask(this).setCallback(new GrabBoardAllUnlikeCallback(this)).execute(new Void[0]);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
