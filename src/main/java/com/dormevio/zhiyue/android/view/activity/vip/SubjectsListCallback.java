/*
 * Connects the subjects list adapter to the activity's loader for the "subject" type. onRefresh
 * calls loadActivities with true and the given refreshUI. onDataLoaded calls it with false for
 * both flags and ignores the data list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

import java.util.List;

class SubjectsListCallback implements BaseListAdapter.ListAdapterCallback {

	final OtherProfileSubjectsActivity activity;

	SubjectsListCallback(OtherProfileSubjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean refreshUI) {
		activity.loadActivities(activity.userId, "subject", true, refreshUI);
	}

	@Override
	public void onDataLoaded(List<Object> data) {
		activity.loadActivities(activity.userId, "subject", false, false);
	}
}
