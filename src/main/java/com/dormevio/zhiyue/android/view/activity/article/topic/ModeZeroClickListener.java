/*
 * Toggles mode 0 on the post screen. A click selects mode 0, and a click while mode 0 is already
 * selected sets the mode to 4. Both paths then call updateModeViews.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModeZeroClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    ModeZeroClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Example: from mode 1 a click gives 0, and clicking again gives 4.
        if (this.activity.selectedMode != 0) {
            this.activity.selectedMode = 0;
            this.activity.updateModeViews();
        } else {
            this.activity.selectedMode = 4;
            this.activity.updateModeViews();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
