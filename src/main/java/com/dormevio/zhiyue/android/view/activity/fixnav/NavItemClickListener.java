/*
 * Handles a tap on a footer navigation item. It first hides the activity's float view. A tap on
 * the type already shown is reported as a reselection. Any other tap asks the footer listener to
 * switch from the current type to the tapped item, passing a NavSwitchCallback except for types 8
 * to 11.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NavItemClickListener implements View.OnClickListener {
	final FixNavFooter.NavItemView owner;
	final FixNavFooter.NavItem item;
	final ClipMeta clip;

	NavItemClickListener(FixNavFooter.NavItemView owner, FixNavFooter.NavItem item, ClipMeta clip) {
		this.owner = owner;
		this.item = item;
		this.clip = clip;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VdsAgent.onClick(this, view);

		FixNavFooter outer = this.owner.activityHost;

		// The footer's context must be a FixNavActivity, or this cast throws.
		FixNavActivity activity = (FixNavActivity) outer.context;
		if (activity.getFloatView().isVisible())
			activity.getFloatView().setVisible(false);

		// Types are compared rather than items, so any item sharing the current type counts as a
		// reselect. The trace exit is recorded here because of the early return.
		if (outer.currentItem != null && outer.currentItem.type == item.type) {
			if (outer.listener != null)
				outer.listener.onReselected();
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		switch (item.type) {
		// these types switch without a completion callback
		case 8:
		case 9:
		case 10:
		case 11: {
			if (outer.listener != null)
				outer.listener.onItemSwitch(outer.currentItem != null ? outer.currentItem.type : 21, item, clip, null);
			break;
		}
		default: {
			// When no item is selected yet, 21 is reported as the current type.
			int currentType = 21;
			if (outer.currentItem != null)
				currentType = outer.currentItem.type;

			if (outer.listener != null) {
				outer.listener.onItemSwitch(currentType, item, clip, new NavSwitchCallback(this));
			}
		}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
