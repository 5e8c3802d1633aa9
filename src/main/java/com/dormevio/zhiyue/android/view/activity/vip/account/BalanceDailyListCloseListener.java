/*
 * Closes BalanceOfPromotionDailyListActivity when the attached view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BalanceDailyListCloseListener implements View.OnClickListener {

    final BalanceOfPromotionDailyListActivity activity;

    BalanceDailyListCloseListener(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // finish() sits between onClickEventEnter and onClickEventExit so the traced click spans
        // the whole handler; any new work belongs inside that pair.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
