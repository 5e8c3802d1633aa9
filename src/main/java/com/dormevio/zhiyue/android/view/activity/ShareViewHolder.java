/*
 * Binds one SocialShare to an inflated row: the name and description go into its text views, and
 * the click handler depends on the share's type. The holder keeps the AppShareActivity so that a
 * text share can close it with a result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;

/**
 * A row of the app's share list: the QR code row opens the code, another sends the app's text
 * through the system's share choice.
 */
class ShareViewHolder {

    final AppShareActivity activity;
    final View itemView;

    ShareViewHolder(AppShareActivity activity, View itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }

    void bind(final SocialShare share) {
        ((TextView) itemView.findViewById(R.id.share_name)).setText(share.getName());
        ((TextView) itemView.findViewById(R.id.share_desc)).setText(share.getDesc());
        // The constant is compared first, so a null type falls through to the text share.
        if ("qrcode".equals(share.getType())) {
            itemView.setOnClickListener(new ShareQrClickListener(this, share));
        } else {
            itemView.setOnClickListener(v -> {
                String appName = activity.getString(R.string.app_name);
                // The subject is the app name, and the text is the more_share_app_text string
                // formatted with that name.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, appName)
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.more_share_app_text, appName));
                activity.startActivity(Intent.createChooser(send, share.getName()));
                // RESULT_OK is set as soon as the chooser is started, before the user picks
                // anything, so the caller treats opening the chooser as a finished share.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            });
        }
    }
}
