/*
 * Builds the points ding offer from the message and optional rules URL in the fragment's
 * arguments. Confirm and cancel report true or false through onDingResult, which forwards to
 * onConfirm unless a listener overrides it. A third button opens the rules URL in the in-app
 * browser and tells the listener nothing. The listener is set only by newInstance.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

/**
 * Offers a user without membership to ding the article for points, with the server's terms and
 * a link ("url") to the rules; tells the listener whether they dinged.
 */
public class ScoreDingDialogFragment extends DialogFragment {

    /** Told true when the user dings, false when they decline. */
    public interface ScoreDingListener {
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
    ScoreDingListener listener;

    public static ScoreDingDialogFragment newInstance(String message, String url, ScoreDingListener listener) {
        ScoreDingDialogFragment fragment = new ScoreDingDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        // The URL goes in the arguments with the message, so both survive the fragment being
        // recreated.
        args.putString("url", url);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The URL is read once into a final local for the neutral button's handler.
        final String url = getArguments().getString("url");
        // Leaving the dialog with back or an outside tap calls neither button, so the listener is
        // not told.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.ding_title)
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
                });
        // With a null, empty or blank URL the rules button is left out, leaving only confirm and
        // cancel.
        if (StringUtils.isNotBlank(url)) {
            builder.setNeutralButton(R.string.ding_rules, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A tap on this button also closes the dialog, without any answer being
                    // reported.
                    InternalBrowserLauncher.openUrl(getActivity(), url, null);
                }
            });
        }
        return builder.create();
    }
}
