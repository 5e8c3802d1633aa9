/*
 * Wraps a full-window CustomDialog that offers a discount for sharing. Each call to show inflates
 * a new content view and connects its cancel button to CancelClickListener and its share button to
 * ShareClickListener. Both listeners reach back through the dialog and the listener fields. Only
 * the share path calls onShare.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.CustomDialog;

public class ShareDiscountDialog {
    final Activity activity;

    final CustomDialog dialog;
    final ShareDialogListener listener;

    public ShareDiscountDialog(Activity activity, ShareDialogListener listener) {
        this.activity = activity;
        dialog = new CustomDialog(activity,
                R.style.signin_dialog);
        this.listener = listener;
    }

    public void show() {
        // The dialog fills the window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(activity, R.layout.dialog_order_share_discount, null);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));

        dialog.setContentView(view);
        // A tap outside closes the dialog the same way cancel does, without calling onShare.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static interface ShareDialogListener {
        void onShare();
    }
}
