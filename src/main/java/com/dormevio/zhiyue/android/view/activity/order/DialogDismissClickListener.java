/*
 * Dismisses the dialog stored in a DialogHolder; the holder's dialog is read only at click time,
 * so it must be set before any click.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final DialogHolder dialogHolder;

    DialogDismissClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.dialog.dismiss();
    }

}
