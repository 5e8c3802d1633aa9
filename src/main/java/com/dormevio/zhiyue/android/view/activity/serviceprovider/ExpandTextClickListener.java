/*
 * Expands the collapsed description on click. The line cap on descriptionText is raised to 9999
 * and the expand button is hidden. Nothing here collapses the text again, so the expansion is
 * one-way.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandTextClickListener implements View.OnClickListener {

    final BaseServicePersonProviderInfoActivity activity;

    ExpandTextClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.activity.descriptionText.setMaxLines(9999);
        // With the button gone, it cannot be clicked again once the text is already expanded.
        this.activity.expandButton.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
