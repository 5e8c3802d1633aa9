/*
 * Builds and shows a single-choice AlertDialog from any list. A row tap closes the dialog, then
 * passes that row's text to the optional action.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A dialog listing texts (phone numbers and the like); a tap on a row hands its text to the
 * action, when there is one.
 */
public class ListDialogUtils {

    public interface ItemAction {
        void onItem(String content);
    }

    public static AlertDialog show(Activity activity, LayoutInflater inflater, List contents, int index, final ItemAction action) {
        // Each element is turned to text with String.valueOf, so a null element shows as "null".
        final String[] texts = new String[contents.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(contents.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(texts, index, (d, which) -> {
                    // The dialog is dismissed before the action runs, so the action can open
                    // another screen or dialog.
                    d.dismiss();
                    if (action != null) {
                        action.onItem(texts[which]);
                    }
                }).create();
        dialog.show();
        return dialog;
    }
}
