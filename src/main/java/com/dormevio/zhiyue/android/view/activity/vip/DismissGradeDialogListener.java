/*
 * A click listener that dismisses the level dialog it was given; its click does the same as the
 * close button's listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * A tap on the level dialog's background tries closing it again.
 */
class DismissGradeDialogListener implements View.OnClickListener {
	final UserGradeDialog dialog;

	DismissGradeDialogListener(UserGradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
