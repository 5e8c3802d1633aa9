/*
 * Handles a tap on a footer collection item. It reports the click to both tracing agents and
 * passes the view to the collection navigation handler. It then executes an ActionMessageService
 * built from the footer's app before recording the trace exit.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectionItemClickListener implements View.OnClickListener {
	final FixNavFooter.CollectionItem owner;
	final FixNavFooter outer;
	final CollectionNavHandler navHandler;

	CollectionItemClickListener(FixNavFooter.CollectionItem owner, FixNavFooter outer, CollectionNavHandler navHandler) {
		this.owner = owner;
		this.outer = outer;
		this.navHandler = navHandler;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);
		navHandler.handleClick(view);
		// This runs only after handleClick returns, so the message service starts once the handler
		// has dealt with the view.
		new ActionMessageService(this.outer.app).execute();
		NBSEventTraceEngine.onClickEventExit();
	}
}
