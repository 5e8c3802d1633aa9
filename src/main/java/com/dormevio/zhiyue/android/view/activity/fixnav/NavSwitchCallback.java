/*
 * Finishes a switch once the footer listener reports it done. It moves the checked state and the
 * selected view from the old item to the tapped one and hides the soft keyboard. It then stores
 * the tapped item as current.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

class NavSwitchCallback implements FixNavFooter.SwitchDoneListener {
	final NavItemClickListener outer;

	NavSwitchCallback(NavItemClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onSwitchDone() {
		assert (outer.owner.activityHost.currentItemView != null);

		if (outer.owner.activityHost.currentItem != null)
			outer.owner.activityHost.uncheckType(outer.owner.activityHost.currentItem.type);
		outer.owner.activityHost.checkType(outer.item.type);

		outer.owner.activityHost.host
				.deselectNavView(outer.owner.activityHost.new NavItemView(outer.owner.activityHost.currentItemView));

		outer.owner.activityHost.inputMethodManager.hideSoftInputFromWindow(this.outer.owner.view.getWindowToken(), 0);

		outer.owner.activityHost.host
				.selectNavView(outer.owner.activityHost.new NavItemView(this.outer.owner.view));

		// This is assigned only after uncheckType has read the old item, so moving it earlier
		// would uncheck the new type.
		outer.owner.activityHost.currentItem = outer.item;
		outer.owner.activityHost.updatePageGroup();
	}
}
