/*
 * Inflates the price dialog and wires its three check boxes, their rows, the price field and the
 * OK button to helper listener classes that share this panel. Each helper gets the views it needs.
 * After wiring, the box for the current price is checked, so those helpers also run for the
 * starting state. The confirm helper gets the dialog, the boxes and the field, and reports through
 * priceListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Timer;

/**
 * Dialog choosing a price: free, negotiable or a custom positive price. The three boxes exclude
 * each other; confirm reports the choice to priceListener.
 */
public class PriceSelectPanel {
    /**
     * The activity owns the dialog and supplies the input method service.
     */
    final Activity activity;
    final LayoutInflater inflater;
    final InputMethodManager inputMethodManager;
    /**
     * This field is not final, unlike the others, and is read by the confirm helper.
     */
    OnPriceSelectedListener priceListener;

    public interface OnPriceSelectedListener {
        void onPriceSelected(double price, boolean negotiable);
    }

    public PriceSelectPanel(Activity activity, LayoutInflater inflater, OnPriceSelectedListener priceListener) {
        this.activity = activity;
        this.inflater = inflater;
        this.priceListener = priceListener;
        // The input method manager is fetched once from the activity and kept for the helpers.
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Opens the dialog on the current choice: negotiable, free (price 0) or the custom price. */
    public void showPriceDialog(float price, boolean negotiable) {
        // A plain Dialog with the common_dialog style, not an AlertDialog, so the layout below is
        // its whole content.
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        // Inflated with no parent, so the root's layout parameters are not applied until
        // setContentView.
        View view = inflater.inflate(R.layout.dialog_second_hand_price_select, null);
        CheckBox freeBox = (CheckBox) view.findViewById(R.id.cb_price_free);
        CheckBox negotiableBox = (CheckBox) view.findViewById(R.id.cb_price_negotiable);
        CheckBox customPriceBox = (CheckBox) view.findViewById(R.id.cb_price_custom);
        LinearLayout freeLayout = (LinearLayout) view.findViewById(R.id.lay_price_free);
        LinearLayout negotiableLayout = (LinearLayout) view.findViewById(R.id.lay_price_negotiable);
        LinearLayout customPriceLayout = (LinearLayout) view.findViewById(R.id.lay_price_custom);
        EditText priceText = (EditText) view.findViewById(R.id.price);
        // Each box's helper gets the other two boxes, all three rows and the price field, so
        // checking one box can change the other options and the field.
        freeBox.setOnCheckedChangeListener(new FreeOptionCheckListener(this, customPriceBox, negotiableBox, customPriceLayout, negotiableLayout, freeLayout, priceText));
        negotiableBox.setOnCheckedChangeListener(new NegotiableOptionCheckListener(this, freeBox, customPriceBox, freeLayout, customPriceLayout, negotiableLayout, priceText));
        customPriceBox.setOnCheckedChangeListener(new PriceEditEnableListener(this, freeBox, freeLayout, negotiableBox, negotiableLayout, customPriceLayout, priceText));
        // A tap anywhere on a row goes to CheckedOnClickListener with that row's box.
        freeLayout.setOnClickListener(new CheckedOnClickListener(this, freeBox));
        negotiableLayout.setOnClickListener(new CheckedOnClickListener(this, negotiableBox));
        customPriceLayout.setOnClickListener(new CheckedOnClickListener(this, customPriceBox));
        view.findViewById(R.id.text_ok).setOnClickListener(new PriceConfirmClickListener(this, dialog, negotiableBox, freeBox, customPriceBox, priceText));
        // Negotiable takes priority over the price. For example, negotiable with price 12.5 checks
        // the negotiable box, no negotiation with price 0 checks free, and price 12.5 checks
        // custom with the field filled.
        if (negotiable) {
            negotiableBox.setChecked(true);
        } else if (price == 0.0f) {
            freeBox.setChecked(true);
        } else {
            customPriceBox.setChecked(true);
            // The field shows the price as formatted by StringUtils.formatDecimal.
            priceText.setText(StringUtils.formatDecimal(price));
            // DelayedFocusTask runs on the Timer's own thread after 500 ms, with the price field.
            new Timer().schedule(new DelayedFocusTask(this, priceText), 500);
        }
        dialog.setContentView(view);
        // Shown through VdsAgent.showDialog rather than dialog.show().
        VdsAgent.showDialog(dialog);
    }
}
