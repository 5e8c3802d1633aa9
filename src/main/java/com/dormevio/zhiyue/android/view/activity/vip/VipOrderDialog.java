/*
 * Builds an AlertDialog with one phone field, prefilled from the order's data map, and writes the
 * trimmed number to the order through OrderApi.setVipPhone. show() must run first, because it
 * creates the dialog that save's callback later dismisses. It also attaches the positive button's
 * listener only after the dialog is shown, so a click does not close the dialog by itself. Only a
 * reply with no exception, a non-null message and code 0 closes the dialog and reaches the
 * callback; anything else leaves it open for another try.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * The member (VIP) dialog of an order: the member's phone, prefilled with the order's "tel",
 * is written on the order; the callback hears of the success.
 */
public class VipOrderDialog {

    /** Told when the order's member phone was saved. */
    public interface VipDialogCallback {
        void onSuccess();
    }

    final Activity activity;
    final OrderOrderMeta order;
    final VipDialogCallback callback;
    AlertDialog dialog;

    public VipOrderDialog(Activity activity, OrderOrderMeta order, VipDialogCallback callback) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    public void show() {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint(R.string.order_vip_phone_hint);
        // getData() may be null, and a missing "tel" key also leaves the field empty; any other
        // value is shown through toString().
        Object tel = order.getData() == null ? null : order.getData().get("tel");
        if (tel != null) {
            input.setText(tel.toString());
        }
        // The positive button gets a null listener here and its real one after show(), because
        // getButton only returns the button once the dialog is shown; wired this way, a click no
        // longer closes the dialog on its own.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.order_vip_title).setView(input)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        // Pressing OK only calls save; the dialog stays up while the request runs, and save closes
        // it only on success.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(input.getText().toString().trim());
            }
        });
    }

    void save(String phone) {
        // Input that is empty or only whitespace (the caller trims it) shows the hint text as a
        // toast and sends nothing.
        if (phone.length() == 0) {
            ToastUtils.show(activity, activity.getString(R.string.order_vip_phone_hint));
            return;
        }
        new OrderApi(((ZhiyueApplication) activity.getApplication()).getZhiyueModel()).setVipPhone(order.getOrderId(),
                phone, new ActionHelper.ActionCallback<ActionMessage>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ActionMessage message, int tag) {
                        // A reply with a non-zero code counts as a failure just like an exception,
                        // and the dialog stays open.
                        if (e != null || message == null || message.getCode() != 0) {
                            ToastUtils.showError(activity, e);
                            return;
                        }
                        // dialog is assigned in show(), so save is only meant to run after show().
                        dialog.dismiss();
                        callback.onSuccess();
                    }
                });
    }
}
