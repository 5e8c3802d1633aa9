/*
 * A DialogFragment showing a single message with an OK button; the message travels in the fragment
 * arguments.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Says that a ding (or its undoing) went through.
 */
public class DingSuccessDialogFragment extends DialogFragment {

    /**
     * Keeping the text in the arguments lets a recreated fragment rebuild the same dialog.
     */
    public static DingSuccessDialogFragment newInstance(String text) {
        DingSuccessDialogFragment fragment = new DingSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("text"))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
