/*
 * Opens the profile of a message's user when the user area of a product-order row is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserProfileHolderClickListener implements View.OnClickListener {
    /**
     * Product-order row holder, consulted only for its adapter's activity.
     */
    final MessageListAdapter.ProductOrderHolder holder;

    final Message message;

    MessageUserProfileHolderClickListener(MessageListAdapter.ProductOrderHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The enter hook and the VdsAgent call come before the launch, and the exit hook after it
        // closes the trace; message.getUser() must be non-null for the launch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // 用户个人资料
        UserProfileLauncher.launch(holder.adapter.activity,
                message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
