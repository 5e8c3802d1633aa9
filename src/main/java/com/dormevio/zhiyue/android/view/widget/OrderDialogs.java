/*
 * Holds static helpers that build and show platform dialogs for the order screens.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/**
 * Dialogs of the order screens.
 */
public class OrderDialogs {

    /** Shows a titled list of choices; the listener is told the index picked (none for null choices). */
    public static Dialog showChoiceDialog(Activity activity, LayoutInflater inflater, String title, CharSequence[] items,
            DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        // Null choices become an empty array, so only the title shows. A tap passes its index into
        // items to the listener and closes the dialog. Back or an outside tap goes to
        // cancelListener.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
                .setItems(items == null ? new CharSequence[0] : items, listener).setOnCancelListener(cancelListener)
                .create();
        // The dialog is already showing when it is returned, so callers can only dismiss it or
        // keep it.
        dialog.show();
        return dialog;
    }
}
