/*
 * Callback for saving delivery settings. It shows a progress dialog when the action begins. On
 * completion it closes the dialog, reports either the error or the server's message, and leaves
 * the screen. Only a result code of 0 writes the delivery meta into the local model for the
 * activity's item.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback;

class DeliverySaveCallback implements ActionCallback {
    final OrderDeliveryMeta delivery;
    final DispatchingSettingActivity activity;

    DeliverySaveCallback(DispatchingSettingActivity activity, OrderDeliveryMeta orderDeliveryMeta) {
        this.activity = activity;
        this.delivery = orderDeliveryMeta;
    }

    @Override
    public void handle(Exception e, Object result, int p) {
        // The untyped result is cast to ActionMessage before the shared handling runs.
        handleResult(e, (ActionMessage) result, p);
    }

    @Override
    public void onBegin() {
        this.activity.showProgress(R.string.setting_save);
    }

    public void handleResult(Exception e, ActionMessage msg, int param) {
        // The dialog is cancelled first, ahead of both the error path and the success path.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        if (e != null) {
            ToastUtils.notifyError(this.activity.getActivity(), e);
            this.activity.back();
        } else {
            if (msg != null) {
                // Code 0: the server accepted the change, so store it locally
                switch (msg.getCode()) {
                    case 0:
                        this.activity.zhiyueModel.updateOrderDelivery(this.delivery, this.activity.itemId);
                        break;
                }
                this.activity.showMessage(msg.getMessage());
            }
            // back runs whether or not a message came back, so a null result still leaves the
            // screen.
            this.activity.back();
        }
    }
}
