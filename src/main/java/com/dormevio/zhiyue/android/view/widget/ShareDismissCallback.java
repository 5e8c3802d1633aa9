/*
 * Adapts ShareGridHelper's completion callback to a dialog: onComplete dismisses the dialog passed
 * in, which ShareDialogHelper sets to its own share dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.share.ShareGridHelper;

final class ShareDismissCallback implements ShareGridHelper.ShareCompleteCallback {
    final Dialog dialog;

    ShareDismissCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        this.dialog.dismiss();
    }
}
