/*
 * Switches the board screen to its win tab. It records "win" as the activity's type, refreshes the
 * tab visuals, then reloads the data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabBoardAllWinTabListener implements View.OnClickListener {
    final GrabBoardAllActivity boardActivity;

    GrabBoardAllWinTabListener(GrabBoardAllActivity grabBoardAllActivity) {
        this.boardActivity = grabBoardAllActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Setting type first means refreshTabs and initData both run with the new tab already
        // stored in the activity's state.
        this.boardActivity.type = "win";
        this.boardActivity.refreshTabs();
        this.boardActivity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
