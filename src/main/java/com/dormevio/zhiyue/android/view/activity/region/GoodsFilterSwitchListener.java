/*
 * Receives the filter info chosen in the filter panel. It copies the new flag, condition and price
 * bounds onto the activity, styles the filter tab as active or inactive, and reloads the goods
 * list. The parent's switch5 runs first.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsFilterSwitchListener extends ITABImp {

	final SecondGoodsListActivity activity;
	final View view;

	GoodsFilterSwitchListener(SecondGoodsListActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void switch5(FilterInfo filterInfo) {
		super.switch5(filterInfo);
		activity.filterNew = filterInfo.isNew;
		activity.filterCondition = filterInfo.condition;
		activity.filterMinPrice = filterInfo.minPrice;
		activity.filterMaxPrice = filterInfo.maxPrice;
		// An empty filter info shows the tab unselected in its normal color; any non-empty one
		// shows it selected in the active color.
		if (filterInfo.isEmpty()) {
			view.setSelected(false);
			((TextView) view).setTextColor(activity.getResources().getColor(
					R.color.iOS7_i__district));
		} else {
			view.setSelected(true);
			((TextView) view).setTextColor(activity.getResources().getColor(
					R.color.iOS7_d__district));
		}
		// The reload runs after the activity fields are set, so the request sees the new filter
		// values.
		activity.loadData(true);
	}
}
