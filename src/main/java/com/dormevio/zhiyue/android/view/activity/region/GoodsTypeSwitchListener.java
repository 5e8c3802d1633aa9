/*
 * When a trade type is picked, stores it on the activity, refreshes the tab view and reloads the
 * list, then tags and labels the trade type view with the chosen type and name.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsTypeSwitchListener extends ITABImp {

	final SecondGoodsListActivity activity;
	final View view;

	GoodsTypeSwitchListener(SecondGoodsListActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void switch4(int tradType, String name) {
		super.switch4(tradType, name);
		activity.tradeType = tradType;
		activity.updateTabView(view);
		activity.loadData(true);
		// The tag holds the type as a boxed Integer.
		activity.tradeTypeView.setTag(tradType);
		activity.tradeTypeView.setText(name);
	}
}
