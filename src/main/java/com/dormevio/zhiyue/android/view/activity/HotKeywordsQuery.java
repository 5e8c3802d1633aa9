/*
 * Background query step that asks the model for hot keywords, using the application's app id and
 * the activity's clip id. It stores the returned list in the action result, where the paired
 * callback receives it.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class HotKeywordsQuery extends ActionHelper<List<String>> {
	final SquareSearchActivity activity;

	HotKeywordsQuery(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	protected void query(ActionHelper<List<String>>.ActionResult actionResult) throws Exception {
		// Any exception from the model call leaves query through its throws clause.
		actionResult.result = this.activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), this.activity.clipId);
	}
}
