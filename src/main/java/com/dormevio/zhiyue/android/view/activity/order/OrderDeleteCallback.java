/*
 * Receives the progress and result of an order item delete request on the preview screen. onBegin
 * swaps the delete button for the header progress, and the result handler swaps them back before
 * acting: an exception shows an error toast, result 0 closes the screen with RESULT_OK, result 1
 * opens the delete screen with the refund details, and any other result shows the server message
 * in an alert.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper.ActionCallback;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class OrderDeleteCallback implements ActionCallback {
    final OrderListPreviewActivity activity;
    final OrderItemMeta meta;

    OrderDeleteCallback(OrderListPreviewActivity activity,
                        OrderItemMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void handle(Exception e, Object metaObj, int code) {
        // The generic result object is cast to OrderRemoveMeta, so this callback must only be
        // attached to a remove request.
        onDeleteResult(e, (OrderRemoveMeta) metaObj, code);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
        activity.findViewById(R.id.btn_delete).setVisibility(View.GONE);
    }

    public void onDeleteResult(Exception e, OrderRemoveMeta meta, int code) {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.GONE);
        activity.findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);

        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else
            switch (Integer.valueOf(meta.getResult())) {
                case 0:
                    activity.showNoticeRes(R.string.action_success);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;

                case 1:
                    // this.meta is the item being deleted, while meta is the server reply carrying
                    // the account, name, amount and bank.
                    OrderDeleteActivity.start(activity.getActivity(),
                            this.meta.getItemId(),
                            this.meta.getTitle(), meta.getAccountNo(),
                            meta.getName(), meta.getAmount(),
                            meta.getBankName());
                    break;

                default:

                    ConfirmDialog.showAlert(activity.getActivity(),
                            activity.getLayoutInflater(),
                            meta.getMessage(), null
                            , activity.getString(R.string.msg_ok), false, true, new EmptyDialogClickListener(this));
                    break;
            }
    }

}
