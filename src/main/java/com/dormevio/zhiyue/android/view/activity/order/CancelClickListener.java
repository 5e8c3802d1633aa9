/*
 * Closes the share-discount dialog when its cancel button is pressed, without calling the dialog's
 * share listener. ShareDiscountDialog wires it to the cancel button and passes itself in.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final ShareDiscountDialog dialogOwner;

    CancelClickListener(ShareDiscountDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The enter and exit tracing hooks wrap the click, so the dismiss happens between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        dialogOwner.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
