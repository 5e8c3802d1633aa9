/*
 * Receives the outcome of an order cancellation started by ConfirmCancelClick. onBegin shows the
 * header progress bar. handle casts the payload to ActionMessage and forwards it to onResult,
 * which hides the bar and dismisses any progress dialog. On success it then raises the activity's
 * update count, reloads the list and shows a notice; otherwise it shows an error. Every UI piece
 * is reached through the chain parentConfirm, parentClick, holder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class CancelOrderCallback implements ActionHelper.ActionCallback {

    final ConfirmCancelClick parentConfirm;

    CancelOrderCallback(ConfirmCancelClick parentConfirm) {
        this.parentConfirm = parentConfirm;
    }

    @Override
    public void handle(Exception e, Object o, int i) {
        // The payload must be an ActionMessage or null, since any other type fails the cast.
        onResult(e, (ActionMessage) o, i);
    }

    @Override
    public void onBegin() {
        parentConfirm.parentClick.holder.listActivity
                .findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onResult(Exception e, ActionMessage m, int i) {
        parentConfirm.parentClick.holder.listActivity
                .findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (parentConfirm.parentClick.holder.progressDialog != null) {
            parentConfirm.parentClick.holder.progressDialog.dismiss();
        }

        // Success needs all three conditions: no exception, a non-null message and code 0.
        if (e == null && m != null && m.getCode() == 0) {
            // The update counter rises once per successful cancel, before the list is reloaded.
            parentConfirm.parentClick.holder.listActivity.updateCount++;
            parentConfirm.parentClick.holder.listActivity.refreshList();

            parentConfirm.parentClick.holder.listActivity
                    .showNotice(R.string.order_cancel_success_text);
        } else {
            // Error text is the action-failed prefix followed by the exception message and the
            // server message, each replaced by "" when absent. For example, no exception and a
            // message "x" gives the prefix plus "x".
            String err = parentConfirm.parentClick.holder.listActivity
                    .getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + ((m != null ? m.getMessage() : ""));

            parentConfirm.parentClick.holder.listActivity.showError(err);
        }
    }

}
