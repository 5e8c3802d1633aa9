/*
 * Handles the share button of the share-discount dialog. It closes the dialog, then notifies the
 * dialog's listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final ShareDiscountDialog dialogOwner;

    ShareClickListener(ShareDiscountDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog is dismissed before the callback, so whatever onShare opens is not covered by
        // it.
        dialogOwner.dismiss();
        // The listener is optional; without one, a share tap only closes the dialog.
        if (dialogOwner.listener != null) {
            dialogOwner.listener.onShare();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
