/*
 * Opens the profile of a message's user from the entry area of a user-profile row, with the
 * adapter's activity as the launch context.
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
class MessageUserProfileEntryClickListener implements View.OnClickListener {
    /**
     * User-profile row holder; the click reads only its adapter's activity.
     */
    final MessageListAdapter.UserProfileHolder holder;
    final Message message;

    MessageUserProfileEntryClickListener(MessageListAdapter.UserProfileHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Both analytics hooks fire before the launch, and the matching exit call below closes the
        // trace; the launch reads message.getUser() directly, so the message needs a user.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // 消息个人资料
        UserProfileLauncher.launch(holder.adapter.activity,
                message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
