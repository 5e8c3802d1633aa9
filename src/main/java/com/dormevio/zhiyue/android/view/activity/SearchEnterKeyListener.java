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
		// Only on ACTION_DOWN, so the search fires once per press, not again on key up.
		if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.activity.searchButton.performClick();
		}
		// Returning false leaves the key event for other handlers.
		return false;
	}
}
