/*
 * Restores the activity window once the price dialog closes by posting WindowAlphaRestoreRunnable
 * to a Handler 300 ms after dismissal.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.os.Handler;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PriceEditDialog owner;

    DialogDismissListener(PriceEditDialog priceEditDialog) {
        this.owner = priceEditDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        new Handler().postDelayed(new WindowAlphaRestoreRunnable(this), 300);
    }
}
