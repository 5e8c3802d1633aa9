/*
 * Closes BalanceOfPromotionRelaseActivity when the attached view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BalanceReleaseCloseListener implements View.OnClickListener {

    final BalanceOfPromotionRelaseActivity activity;

    BalanceReleaseCloseListener(BalanceOfPromotionRelaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // finish() stays between onClickEventEnter and onClickEventExit so the traced click covers
        // the whole handler.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
