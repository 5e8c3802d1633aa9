/*
 * Switches the search screen between its history and suggestion panels as the text changes.
 * Non-blank text shows the clear button and the suggestion panel, then requests suggestions. Blank
 * text hides both and shows the history panel.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class SearchTextWatcher implements TextWatcher {
	final SquareSearchActivity activity;

	SearchTextWatcher(SquareSearchActivity squareSearchActivity) {
		this.activity = squareSearchActivity;
	}

	public void afterTextChanged(Editable s) {
		// Trimming first makes whitespace-only input, such as two spaces, count as blank.
		if (StringUtils.isNotBlank(s.toString().trim())) {
			this.activity.clearButton.setVisibility(View.VISIBLE);
			this.activity.historyContainer.setVisibility(View.GONE);
			this.activity.suggestContainer.setVisibility(View.VISIBLE);
			this.activity.showSuggestions();
			return;
		}
		this.activity.clearButton.setVisibility(View.GONE);
		this.activity.historyContainer.setVisibility(View.VISIBLE);
		this.activity.suggestContainer.setVisibility(View.GONE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
