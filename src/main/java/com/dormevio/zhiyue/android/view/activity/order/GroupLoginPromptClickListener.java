/*
 * Confirm-button handler for the login dialog shown by AskGroupNoticeClickListener. It opens
 * VipLoginActivity for login from the detail screen with the value 1, whereas the two group join
 * prompts pass 2.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupLoginPromptClickListener implements DialogHelper.ConfirmListener {
    /**
     * Used only to reach the detail activity through the listener that created this prompt.
     */
    final AskGroupNoticeClickListener clickListener;

    GroupLoginPromptClickListener(AskGroupNoticeClickListener askGroupNoticeClickListener) {
        this.clickListener = askGroupNoticeClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        VipLoginActivity.startForLogin(this.clickListener.activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
