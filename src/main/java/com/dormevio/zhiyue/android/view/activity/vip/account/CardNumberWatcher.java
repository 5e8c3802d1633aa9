/*
 * Keeps the card number field in its formatted form as the user types, and hides the warning text
 * after every edit.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class CardNumberWatcher implements TextWatcher {
	final VipAccountCardBindActivity activity;

	CardNumberWatcher(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String formatText = StringUtils.formatCardNumber(text);
		// The text is rewritten only when formatting changes it. If this watcher is attached to
		// the same field, setText fires it again, and that second pass finds the text already
		// formatted, which ends the loop. The selection then moves the cursor to the end of the
		// new text.
		if (!StringUtils.equals(text, formatText)) {
			((EditText) activity.findViewById(R.id.edit_card_num)).setText(formatText);
			((EditText) activity.findViewById(R.id.edit_card_num)).setSelection(formatText.length());
		}
		activity.findViewById(R.id.text_warning).setVisibility(View.GONE);
	}
}
