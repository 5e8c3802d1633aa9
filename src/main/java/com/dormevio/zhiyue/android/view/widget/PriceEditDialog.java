/*
 * Shows a dialog for entering a single price and reports a valid value to OnPriceSelectedListener.
 * showPriceDialog builds the view, prefills and filters the field, schedules
 * DelayedPriceFocusTask, wires the ok and cancel listeners and lowers the activity window's alpha
 * to 0.7. Those listeners read activity, listener and inputMethodManager back from this object.
 * DialogDismissListener restores the alpha 300 ms after the dialog closes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Timer;

public class PriceEditDialog {
    /**
     * Static, so every dialog and every DecimalInputWatcher share the same limit of digits after
     * the dot.
     */
    static int decimalDigits = 2;
    Activity activity;
    ZhiyueApplication app;
    View dialogView;
    final InputMethodManager inputMethodManager;
    LayoutInflater inflater;
    /**
     * May be null; PriceOkClickListener then closes the dialog without reporting.
     */
    OnPriceSelectedListener listener;

    public interface OnPriceSelectedListener {
        void onPriceSelected(double price);
    }

    public PriceEditDialog(Activity activity, LayoutInflater layoutInflater, OnPriceSelectedListener onPriceSelectedListener) {
        this.activity = activity;
        this.inflater = layoutInflater;
        this.app = (ZhiyueApplication) activity.getApplication();
        this.listener = onPriceSelectedListener;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * price is the starting price; showPriceLimit makes the price_limit view visible.
     */
    public void showPriceDialog(float price, boolean showPriceLimit) {
        final Dialog dialog = new Dialog(this.activity, R.style.common_dialog);
        // The dialog window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialogView = this.inflater.inflate(R.layout.dialog_second_hand_want_price_edit, null);
        final EditText editText = (EditText) this.dialogView.findViewById(R.id.price);
        if (showPriceLimit) {
            this.dialogView.findViewById(R.id.price_limit).setVisibility(View.VISIBLE);
        }
        // Focus and the keyboard call come 500 ms later from DelayedPriceFocusTask on a new Timer.
        new Timer().schedule(new DelayedPriceFocusTask(this, editText), 500);
        // A price of exactly 0 leaves the field empty instead of showing a zero.
        if (price == 0.0f) {
            editText.setText(null);
        } else {
            editText.setText(StringUtils.formatDecimal(price));
        }
        editText.setSelection(VdsAgent.trackEditTextSilent(editText).toString().length());
        // The watcher is attached after the prefill, so the initial text is not checked by it.
        editText.addTextChangedListener(new DecimalInputWatcher(this, editText));
        this.dialogView.findViewById(R.id.text_ok).setOnClickListener(new PriceOkClickListener(this, editText, dialog));
        this.dialogView.findViewById(R.id.text_cancel).setOnClickListener(new PriceCancelClickListener(this, dialog));
        this.activity.getWindowManager().getDefaultDisplay();
        // Dim the activity behind the dialog
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        this.activity.getWindow().setAttributes(attributes);
        dialog.setContentView(this.dialogView);
        // Outside taps do not close the dialog and BackKeyListener3 swallows Back, which leaves
        // the ok and cancel views as the user's ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener3(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }
}
