/*
 * Background query step that reads the saved splash link JSON from the app settings and parses it
 * into a LinkBvo for the load callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class SplashAdLinkQuery extends ActionHelper<LinkBvo> {
	final SplashAdActivity activity;
	final ZhiyueApplication app;

	SplashAdLinkQuery(SplashAdActivity splashAdActivity, ZhiyueApplication zhiyueApplication) {
		this.activity = splashAdActivity;
		this.app = zhiyueApplication;
	}

	protected void query(ActionHelper<LinkBvo>.ActionResult actionResult) throws Exception {
		try {
			String temp = this.app.getAppModel().getSettings().getSavedSplashLink();
			// Blank or missing text leaves the result unset. The catch below keeps parse or
			// settings failures from leaving query, so they reach the callback only as an unset
			// result.
			if (StringUtils.isNotBlank(temp)) {
				actionResult.result = JsonUtils.fromJson(temp, LinkBvo.class);
			}
		} catch (Exception e) {
		}
	}
}
