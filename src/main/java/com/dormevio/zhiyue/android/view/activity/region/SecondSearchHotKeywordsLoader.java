/*
 * Loads the hot search keyword list for the running app's id through the search activity's model.
 * Whatever the model returns is stored as the holder result, without a null check.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class SecondSearchHotKeywordsLoader extends ActionHelper<List<String>> {
	final SecondSearchActivity activity;

	SecondSearchHotKeywordsLoader(SecondSearchActivity activity) {
		this.activity = activity;
	}

	protected void query(ActionHelper<List<String>>.ResultHolder h)
			throws Exception {
		h.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication
				.getInstance().getAppId(), "");
	}
}
