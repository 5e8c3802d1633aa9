/*
 * Entry point screens use for confirm dialogs, narrowing the listener type to its own
 * ConfirmListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

/**
 * The app's dialogs; confirm dialogs as the product screens ask for them (on ConfirmDialog).
 */
public class DialogHelper {

    /** Told when a dialog has closed. */
    public interface DismissListener {
        void onDialogDismissed();
    }

    /** Told when the dialog's button is tapped. */
    public interface ConfirmListener extends ConfirmDialog.ConfirmListener {
    }

    /**
     * Delegates to ConfirmDialog.showConfirm. Its ConfirmListener is a
     * ConfirmDialog.ConfirmListener, so it passes straight through.
     */
    public static AlertDialog showConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean withCancel, ConfirmListener listener) {
        return ConfirmDialog.showConfirm(activity, inflater, title, message, okText, withCancel, listener);
    }
}
