/*
 * Opens the profile of one red packet receiver when that receiver's row is clicked. The adapter
 * supplies the activity used to launch the profile, and the receiver supplies the user id.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReceiverClickListener implements View.OnClickListener{

    final RedPacketReceiverAdapter adapter;
    final RedPacketReceiver receiver;

    ReceiverClickListener(RedPacketReceiverAdapter adapter, RedPacketReceiver receiver) {
        this.adapter = adapter;
        this.receiver = receiver;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The numeric user id is turned into a string with String.valueOf, so 1024 becomes "1024".
        // The final false is passed to the launcher unchanged.
        UserProfileLauncher.startUserProfile(adapter.activity, String.valueOf(receiver.getUserId()), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
