/*
 * Keeps a price field in plain decimal form as the user types. onTextChanged cuts digits past
 * PriceEditDialog.decimalDigits after the dot, turns a lone dot into "0." and lets a leading zero
 * be followed only by a dot. Each correction is written back with setText, and the cursor is
 * moved.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {
    final PriceEditDialog owner;

    final EditText priceText;

    DecimalInputWatcher(PriceEditDialog priceEditDialog, EditText editText) {
        this.owner = priceEditDialog;
        this.priceText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Cut off extra decimal places
        if (charSequence.toString().contains(".") && charSequence.length() - 1 - charSequence.toString().indexOf(".") > PriceEditDialog.decimalDigits) {
            // With two digits, "12.345" gives 6 - 1 - 2 = 3 > 2 and is cut to subSequence(0, 5),
            // which is "12.34". setText fires this watcher again with text that now passes.
            charSequence = charSequence.toString().subSequence(0, (charSequence.toString().indexOf(".") + PriceEditDialog.decimalDigits) + 1);
            this.priceText.setText(charSequence);
            this.priceText.setSelection(charSequence.length());
        }
        // A lone dot becomes "0."
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            this.priceText.setText(charSequence);
            this.priceText.setSelection(2);
        }
        // A leading zero must be followed by a dot
        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals(".")) {
            // "05" is cut back to "0" with the cursor after it, while "0.5" passes. The check sees
            // charSequence as rewritten by the steps above, so "0." from a lone dot passes too.
            this.priceText.setText(charSequence.subSequence(0, 1));
            this.priceText.setSelection(1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
