/*
 * Opens the address map screen from the post screen on a click, passing the post activity's host
 * activity and the fixed argument 2.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressMapClickListener implements View.OnClickListener {
    final SubjectPostActivity activity;

    AddressMapClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The enter and exit trace calls bracket the click work, so new work belongs between them,
        // before the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ServiceProductEditAddrMapActivity.start(this.activity.getActivity(), 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
