/*
 * Save button of the product edit screen. It hands submission to the fragment's submitHelper,
 * which then drives whichever request and callback the submission uses.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveProductClickListener implements View.OnClickListener {
    SaveProductClickListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    final ServiceProductEditFragment fragment;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Disabling the button during the request is left to the callbacks' onBegin, not done
        // here.
        fragment.submitHelper.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
