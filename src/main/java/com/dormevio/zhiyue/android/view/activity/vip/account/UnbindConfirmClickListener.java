/*
 * Confirm action of the unbind dialog. It opens ShopAccountVerifyPhoneActivity with argument 5,
 * using the activity held by the UnbindCardClickListener that showed the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindConfirmClickListener implements ConfirmDialog.ConfirmListener {

    /**
     * Kept only to reach its activity field; the dialog opener passes itself in.
     */
    final UnbindCardClickListener unbindClickListener;

    UnbindConfirmClickListener(UnbindCardClickListener unbindClickListener) {
        this.unbindClickListener = unbindClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Only phone verification starts here; this class changes no card data itself.
        ShopAccountVerifyPhoneActivity.start(unbindClickListener.activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }

}
