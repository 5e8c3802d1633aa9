/*
 * Opens OrderGroupListActivity with the filter values held by the holder's outer object. These are
 * item id, start and end date, group status, sort order, keyword and page type, passed with null
 * and a trailing 1. It then calls dismiss on that outer object. DialogHolder is used only to reach
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupPickClickListener implements View.OnClickListener {
	final DialogHolder dialogHolder;

	GroupPickClickListener(DialogHolder dialogholder) {
		dialogHolder = dialogholder;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this,v);

		OrderGroupListActivity.start(dialogHolder.outer.activity, null,
				dialogHolder.outer.itemId, dialogHolder.outer.startDate,
				dialogHolder.outer.endDate, dialogHolder.outer.groupStatus,
				dialogHolder.outer.sortOrder, dialogHolder.outer.keyword,
				dialogHolder.outer.pageType, 1);
		dialogHolder.outer.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
