/*
 * Confirm-dialog listener that forwards to the change-card row of MyCardActivity by simulating a
 * click on it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangeCardClickListener implements ConfirmDialog.ConfirmListener {

    final MyCardActivity activity;

    ChangeCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // performClick runs whatever click listener lay_change_card already has, so the
        // change-card flow lives in one place. The layout must contain that view, or findViewById
        // returns null.
        activity.findViewById(R.id.lay_change_card).performClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
