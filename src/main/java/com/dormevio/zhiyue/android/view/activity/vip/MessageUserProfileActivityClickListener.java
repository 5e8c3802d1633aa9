/*
 * Opens the profile of a message's user when a user-activity row is tapped, launching from the
 * activity handed to the constructor instead of the adapter's.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserProfileActivityClickListener implements View.OnClickListener {
    final MessageListAdapter.UserActivityHolder holder;

    final Message message;

    /**
     * Launch context supplied by the caller rather than taken from the holder's adapter.
     */
    final Activity activity;

    MessageUserProfileActivityClickListener(MessageListAdapter.UserActivityHolder holder,Message message,Activity activity) {
        this.holder=holder;
        this.message=message;
        this.activity=activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The user id is read from the message's user, so that user must be present; the false
        // flag goes to UserProfileLauncher unchanged.
        String userId = message.getUser().getUserId();
        UserProfileLauncher.launch(activity, userId, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
