/*
 * Toggles mode 1 on the post screen. A click selects mode 1, and a click while mode 1 is already
 * selected sets the mode to 4. Both paths call updateModeViews so the views follow the new value.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModeOneClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    ModeOneClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The mode lives on the activity, so each of the mode listeners reads the value the others
        // last wrote.
        if (this.activity.selectedMode != 1) {
            this.activity.selectedMode = 1;
            this.activity.updateModeViews();
        } else {
            this.activity.selectedMode = 4;
            this.activity.updateModeViews();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
