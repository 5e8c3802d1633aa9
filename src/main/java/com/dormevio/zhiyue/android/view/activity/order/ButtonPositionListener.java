/*
 * Forwards a click on one tab button to its OrderStatusTabs presenter. The tab position is fixed
 * when the listener is built, and the click-tracing hooks wrap the call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ButtonPositionListener implements View.OnClickListener {
	/**
	 * Index of the tab this button stands for, captured once so each button gets its own listener
	 * instance.
	 */
	final int position;
	final OrderStatusTabs presenter;

	ButtonPositionListener(OrderStatusTabs presenter, int position) {
		this.presenter = presenter;
		this.position = position;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		// Runs between the enter and exit tracing hooks, so time spent selecting the tab is
		// counted inside this click event.
		presenter.selectTab(position);
		NBSEventTraceEngine.onClickEventExit();
	}
}
