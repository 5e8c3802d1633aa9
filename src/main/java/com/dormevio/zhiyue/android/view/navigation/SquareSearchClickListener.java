/*
 * Opens the square search screen from a tap with the screen-change animation turned off, and
 * brackets the work with the tracing hooks.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchClickListener implements View.OnClickListener{
  final DistrictMenuController controller;

  SquareSearchClickListener(DistrictMenuController controller) {
    this.controller = controller;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    SquareSearchActivity.start(controller.getActivity());
    // overridePendingTransition must follow the start call to affect that transition, and passing
    // 0 for both enter and exit removes the animation.
    controller.getActivity().overridePendingTransition(0, 0);
    NBSEventTraceEngine.onClickEventExit();
  }
}
