/*
 * Opens the profile of a message's user when the user area of a stats row is tapped, launching
 * from the adapter's activity.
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
class MessageUserProfileStatClickListener implements View.OnClickListener {
    /**
     * Stats row holder, the route to the adapter's activity.
     */
    final MessageListAdapter.StatHolder holder;
    final Message message;

    MessageUserProfileStatClickListener(MessageListAdapter.StatHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The message's user is dereferenced directly, so it must be present; the false flag
        // reaches UserProfileLauncher as is.
        UserProfileLauncher.launch(holder.adapter.activity,
                message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
