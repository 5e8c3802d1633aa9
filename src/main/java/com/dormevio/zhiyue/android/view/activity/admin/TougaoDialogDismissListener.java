/*
 * Finishes the holder's activity whenever the dialog this listener is attached to is dismissed,
 * whatever caused the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

class TougaoDialogDismissListener implements DialogInterface.OnDismissListener {
    TougaoDialogDismissListener(TougaoAutoSaveActivity.TougaoAutoSaveDialog holder) {
        this.holder = holder;
    }

    @Override
	public void onDismiss(DialogInterface dialog) {
        holder.activity.finish();
    }

    final TougaoAutoSaveActivity.TougaoAutoSaveDialog holder;
}
