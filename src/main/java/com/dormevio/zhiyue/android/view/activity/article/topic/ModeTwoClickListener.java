/*
 * Toggles mode 2 on the post screen. A click selects mode 2, and a second click while it is
 * selected sets the mode to 4. Either way updateModeViews redraws the mode views.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModeTwoClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    ModeTwoClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Example: with mode 0 selected, one click makes it 2 and the next click makes it 4.
        if (this.activity.selectedMode != 2) {
            this.activity.selectedMode = 2;
            this.activity.updateModeViews();
        } else {
            this.activity.selectedMode = 4;
            this.activity.updateModeViews();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
