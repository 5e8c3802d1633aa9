/*
 * Runs when the cancel confirmation is accepted. It shows a progress dialog on the adapter and
 * sends the cancel request for the stored order id. CancelOrderCallback reports the result back
 * through this object.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmCancelClick implements ConfirmDialog.ConfirmListener {

    final CancelOrderClick parentClick;

    final String orderId;

    ConfirmCancelClick(CancelOrderClick parentClick, String orderId) {
        this.parentClick = parentClick;
        this.orderId = orderId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog is shown before the request, so CancelOrderCallback has a progress dialog to
        // dismiss when the result arrives.
        parentClick.holder.showProgressDialog(R.string.order_cancle_dialog_title);
        // Both extra arguments are passed as empty strings.
        parentClick.holder.listActivity.orderManager.cancelOrder(orderId, "", "",
                new CancelOrderCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
