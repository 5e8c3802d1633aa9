/*
 * Shows a three-choice share list (friend, moments, SMS) and hands the pick to a listener. The
 * screen then calls handle with the chosen action, which sends the text last passed to show
 * through a system share or SMS intent under the matching request code. show and handle share the
 * static lastText, so show must run before handle, and a later show replaces the text.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.R;

/**
 * The share sheet: lists the share choices, and runs the one picked under the request code the
 * screen gives for it.
 */
public class CommunityActions {

    /** Told the share choice the user picked. */
    public interface CommunityActionListener {
        void onAction(CommunityItem item, String action);
    }

    public static final String ACTION_FRIEND = "friend";
    public static final String ACTION_MOMENTS = "moments";
    public static final String ACTION_SMS = "sms";

    /** Shows the share choices for the text; a pick goes to the listener. */
    public static AlertDialog show(Activity activity, final String text, final CommunityActionListener listener) {
        final CommunityItem[] items = {
                new CommunityItem(ACTION_FRIEND, activity.getString(R.string.share_to_friend)),
                new CommunityItem(ACTION_MOMENTS, activity.getString(R.string.share_to_moments)),
                new CommunityItem(ACTION_SMS, activity.getString(R.string.share_to_sms))};
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = items[i].getTitle();
        }
        // Kept statically so handle, called later by the listener's screen, can send the text
        // without it being passed again.
        lastText = text;
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.share_title)
                .setItems(labels, (d, which) -> listener.onAction(items[which], items[which].getId())).create();
        dialog.show();
        return dialog;
    }

    /**
     * Set by each show, and null until show has run once in the process.
     */
    static String lastText;

    /**
     * Runs a share action: the text shown last goes out through the share service for that
     * action, under friendCode, momentsCode or smsCode.
     */
    public static void handle(Activity activity, String action, int friendCode, int momentsCode, int smsCode) {
        // Any action other than friend or moments, including an unknown one or null, falls to
        // smsCode; for example "moments" gives momentsCode and "x" gives smsCode.
        int requestCode = ACTION_FRIEND.equals(action) ? friendCode : ACTION_MOMENTS.equals(action) ? momentsCode : smsCode;
        Intent intent = new Intent(ACTION_SMS.equals(action) ? Intent.ACTION_SENDTO : Intent.ACTION_SEND);
        if (ACTION_SMS.equals(action)) {
            // SMS uses ACTION_SENDTO with an smsto: URI and no recipient, and puts the text in
            // sms_body as well as in EXTRA_TEXT.
            intent.setData(Uri.parse("smsto:"));
            intent.putExtra("sms_body", lastText);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_TEXT, lastText);
        intent.putExtra("share_action", action);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as handle, for callers that use this name.
     */
    public static void handleAction(Activity activity, String action, int friendCode, int momentsCode, int smsCode) {
        handle(activity, action, friendCode, momentsCode, smsCode);
    }
}
