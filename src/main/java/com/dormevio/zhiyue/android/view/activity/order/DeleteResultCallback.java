/*
 * Handles the outcome of an order removal for OrderDeleteActivity. onBegin shows the header
 * progress bar, and handle casts the result to OrderRemoveMeta and passes it to
 * handleRemoveResult. That method hides the bar and then does one of three things: shows an
 * exception toast; on result 0 reports success and finishes with RESULT_OK; or otherwise shows the
 * server message in an alert.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class DeleteResultCallback implements ActionHelper.ActionCallback {
    private final OrderDeleteActivity activity;

    DeleteResultCallback(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object object, int operate) {
        // The cast assumes the action delivers an OrderRemoveMeta or null.
        handleRemoveResult(ex, (OrderRemoveMeta) object, operate);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    public void handleRemoveResult(Exception ex, OrderRemoveMeta meta,
                                   int operate) {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.GONE);
        if (ex != null) {
            ToastUtils.showException(activity.getActivity(), ex);
            return;
        }
        // Only reached when ex is null, and meta is used without a null check. For example, a
        // result of 0 closes the screen, while 1 leaves it open behind the alert.
        switch (Integer.valueOf(meta.getResult())) {
            case 0:
                activity.showNotice(R.string.action_success);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                ConfirmDialog.showAlert(activity.getActivity(), activity.getLayoutInflater(),
                        meta.getMessage(), null,
                        activity.getString(R.string.msg_ok), false, true,
                        new DeleteDialogOkListener(this));
                break;
        }
    }
}
