/*
 * Closes the level dialog it was built with when its view is clicked, by dismissing that dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * The level dialog's close button.
 */
class CloseGradeDialogListener implements View.OnClickListener {
	final UserGradeDialog dialog;

	CloseGradeDialogListener(UserGradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
