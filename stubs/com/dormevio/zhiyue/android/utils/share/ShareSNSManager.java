/*
 * Stand-in for the social networks' share SDKs (WeChat, QQ, Weibo; not available here): a share
 * hands the text to the system share sheet and counts as done once the sheet is open.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Intent;

public class ShareSNSManager {

    /** Told when a share goes to its target and how it ended. */
    public interface ShareListener {
        void shareToTarget(ShareItem shareItem);

        void onShareSucceeded(ShareItem shareItem);

        void onShareFailed(ShareItem shareItem);
    }

    private static final ShareSNSManager INSTANCE = new ShareSNSManager();
    private ShareListener listener;

    public static ShareSNSManager getInstance() {
        return INSTANCE;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /** Opens the share sheet with the text (and link) for the item's target. */
    void share(Activity activity, ShareItem item, String text) {
        if (listener != null) {
            listener.shareToTarget(item);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, item.getTarget()));
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onShareFailed(item);
            }
            return;
        }
        if (listener != null) {
            listener.onShareSucceeded(item);
        }
    }
}
