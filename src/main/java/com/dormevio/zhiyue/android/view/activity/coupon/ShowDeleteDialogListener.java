/*
 * Asks the user to confirm deleting the coupon being edited. The dialog shows a question string
 * and the coupon's title, and DeleteConfirmListener performs the delete on confirmation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowDeleteDialogListener implements View.OnClickListener {
    final CouponDetailEditActivity activity;

    ShowDeleteDialogListener(CouponDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // couponMeta must be set before this tap, because its title is read to label the dialog.
        ConfirmDialog.showConfirm(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.ask_coupon_delete),
                activity.couponMeta.getTitle(), new DeleteConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
