/*
 * Handles the commit button by calling commit on the activity's postController. The call is
 * bracketed by NBS trace enter and exit calls, with a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.TougaoPostController;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoCommitClickListener implements View.OnClickListener {
    TougaoCommitClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The next call casts postController to TougaoPostController, so any other type held there
        // throws ClassCastException.
        VdsAgent.onClick(this, v);
        ((TougaoPostController) activity.postController).commit();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoAutoSaveActivity activity;
}
