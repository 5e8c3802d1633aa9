/*
 * Confirm-dialog listener whose click does nothing; OrderDeleteCallback attaches it to the alert
 * it shows for unrecognised delete results.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class EmptyDialogClickListener implements ConfirmDialog.ConfirmListener {
    final OrderDeleteCallback deleteCallback;
    EmptyDialogClickListener(OrderDeleteCallback deleteCallback) {
        this.deleteCallback=deleteCallback;

    }

    @Override
    public void onClick(View v) {

    }
}
