/*
 * Starts the square search activity when tapped and suppresses the default transition, so the
 * search screen appears without animation; the tap is reported to the tracing hooks on entry and
 * exit.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchTransitionClickListener implements View.OnClickListener {
    final DistrictMenuController controller;

    SquareSearchTransitionClickListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        SquareSearchActivity.start(controller.getActivity());
        // Order matters here: this call applies to the transition just requested by start, and 0
        // for both resources means no enter or exit animation.
        controller.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
