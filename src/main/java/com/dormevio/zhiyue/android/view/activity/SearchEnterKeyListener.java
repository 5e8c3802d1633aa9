package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Makes Enter in the search box act like a tap on the search button.
 */
class SearchEnterKeyListener implements View.OnKeyListener {
	final SquareSearchActivity activity;

	SearchEnterKeyListener(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// 66 is KEYCODE_ENTER and 0 is ACTION_DOWN, so the search fires once per press, not again
		// on key up.
		if (keyCode == 66 && keyEvent.getAction() == 0) {
			this.activity.searchButton.performClick();
		}
		// Returning false leaves the key event for other handlers.
		return false;
	}
}
