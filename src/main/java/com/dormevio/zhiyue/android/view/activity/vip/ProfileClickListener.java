/*
 * Opens the profile of a message's author on click, except for anonymous authors, whose anonymous
 * value is 1.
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
class ProfileClickListener implements View.OnClickListener {
    final MessageListAdapter.ProfileViewHolder holder;
    final Message message;

    ProfileClickListener(MessageListAdapter.ProfileViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // 匿名用户消息不能点击
        if (message.getUser().getAnonymous() == 1) {
            // Each return path calls onClickEventExit, so this early return repeats it to keep the
            // trace's enter and exit paired; the message user must be non-null for the check
            // above.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The profile opens from the adapter's activity, reached through the holder, with the
        // false flag passed as is.
        UserProfileLauncher.openProfile(holder.adapter.activity,
                message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
