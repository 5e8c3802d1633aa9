/*
 * Closes the subject search screen from its close button, first dismissing the keyboard tied to
 * the search input and then finishing the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final SubjectSearchActivity activity;

    CloseClickListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The keyboard is dismissed while the activity and its search input are still alive, so it
        // is gone before finish() closes the screen.
        PhoneUtils.hideSoftInput(this.activity.searchInput, this.activity.getActivity(), true);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
