/*
 * Shows the hot keywords from a finished query: only a non-null, non-empty keyword list makes the
 * activity's hot-keywords layout visible and is handed to the keyword adapter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback;

import java.util.List;

class HotKeywordsCallback implements ActionCallback {
	final SquareSearchActivity activity;

	HotKeywordsCallback(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	public void onBegin() {
	}

	public void handle(Exception e, Object result, int action) {
		// The untyped result is cast to a List. The exception is passed on but never checked, so
		// errors and empty results leave the view unchanged.
		showHotKeywords(e, (List) result, action);
	}

	public void showHotKeywords(Exception e, List<String> keywords, int action) {
		if (keywords != null && keywords != null && keywords.size() != 0) {
			this.activity.hotKeywordsLayout.setVisibility(View.VISIBLE);
			this.activity.keywordAdapter.setData(keywords);
		}
	}
}
