/*
 * Builds an AlertDialog whose message is the share text from the arguments. Its share button sends
 * that text through the system chooser, and cancel only closes the dialog. The text is kept in the
 * arguments, so the fragment needs no other state after being recreated.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dormevio.zhiyue.android.R;

/**
 * Says that a post went out and offers to share it (the share text goes to Android's share sheet).
 */
public class TougaoSuccessShareDialogFragment extends DialogFragment {

    /** shareInfo: the share text; shareType and from say where the share comes from. */
    public static TougaoSuccessShareDialogFragment newInstance(String shareInfo, int shareType, String weiboShareText, int from) {
        // All four values are stored in the arguments. onCreateDialog reads only shareInfo.
        TougaoSuccessShareDialogFragment fragment = new TougaoSuccessShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("shareInfo", shareInfo);
        args.putInt("shareType", shareType);
        args.putString("weiboShareText", weiboShareText);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String text = getArguments().getString("shareInfo");
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.tougao_success_share).setMessage(text)
                .setPositiveButton(R.string.article_share, (dialog, which) -> {
                    // The intent is ACTION_SEND with type text/plain and the share text as
                    // EXTRA_TEXT.
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                    // The chooser lets the user pick an app each time, titled with the same string
                    // as the share button.
                    startActivity(Intent.createChooser(send, getString(R.string.article_share)));
                }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
