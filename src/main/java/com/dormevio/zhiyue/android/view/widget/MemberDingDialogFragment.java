/*
 * Shows the ding offer as an AlertDialog built from the message in the fragment's arguments. The
 * confirm and cancel buttons report true or false through onDingResult, which forwards to
 * onConfirm unless a listener overrides it. The listener is set only by newInstance, which is the
 * way to create this fragment.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dormevio.zhiyue.android.R;

/**
 * Offers a member to ding (push to the top) the article, with the server's terms; tells the
 * listener whether they dinged.
 */
public class MemberDingDialogFragment extends DialogFragment {

    /** Told true when the member dings, false when they decline. */
    public interface MemberDingListener {
        /** The answer to the dialog; the preview's listeners name it onConfirm. */
        default void onDingResult(boolean isDing) {
            // A listener can override either method. Overriding onDingResult bypasses onConfirm.
            onConfirm(isDing);
        }

        default void onConfirm(boolean isOk) {
        }
    }

    /**
     * This field is held only in memory, not in the arguments. A fragment the system recreates has
     * it null, and the click handlers check for that.
     */
    MemberDingListener listener;

    public static MemberDingDialogFragment newInstance(String message, MemberDingListener listener) {
        MemberDingDialogFragment fragment = new MemberDingDialogFragment();
        Bundle args = new Bundle();
        // The message goes in the arguments so it survives the fragment being recreated.
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title and confirm label come from app resources, and cancel uses the platform's
        // string. Leaving the dialog with back or an outside tap calls neither button and tells
        // the listener nothing.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.ding_title)
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.ding_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDingResult(true);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDingResult(false);
                        }
                    }
                }).create();
    }
}
