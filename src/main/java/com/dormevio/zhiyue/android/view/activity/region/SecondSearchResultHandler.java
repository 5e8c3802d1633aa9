/*
 * Receives a finished string-list query and shows the search history view only when the list has
 * at least one entry; null or empty data leaves the view's visibility unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class SecondSearchResultHandler implements ActionHelper.ActionCallback {
	final SecondSearchActivity activity;

	SecondSearchResultHandler(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception exception, Object data, int objectCount) {
		List<String> historyData = null;
		if (data != null) {
			// The unchecked cast assumes the query delivered a list of strings.
			historyData = (List<String>) data;
		}
		showSearchHistory(exception, historyData, objectCount);
	}

	public void onBegin() {
	}

	public void showSearchHistory(Exception exception, List<String> data,
			int objectCount) {
		if (data == null || (data != null && data.size() == 0)) {
			return;
		}
		activity.historyView.setVisibility(View.VISIBLE);
	}
}
