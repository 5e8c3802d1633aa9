/*
 * Error-view reload listener that refreshes the subjects list by calling the activity's
 * refreshList.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.ErrorViewHelper;

class SubjectsReloadListener implements ErrorViewHelper.ReloadListener {

	final OtherProfileSubjectsActivity activity;

	SubjectsReloadListener(OtherProfileSubjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.refreshList();
	}
}
