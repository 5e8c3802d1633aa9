/*
 * Forwards a tap on a user-profile row to the adapter's shared item-click handling. It first
 * notifies the adapter's listener, then clears the shared selection, and finally calls
 * handleItemClick with the message and the row position fixed at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessagePositionClickListener implements View.OnClickListener {
    final MessageListAdapter.UserProfileHolder holder;
    final Message message;
    /**
     * This is the index given when the listener is created; it is not looked up again at click
     * time.
     */
    final int position;

    MessagePositionClickListener(MessageListAdapter.UserProfileHolder holder,Message message, int position) {
        this.holder=holder;
        this.message=message;
        this.position=position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The listener is optional; when it is null the pre-click notification is skipped and
        // handling continues.
        if (null != holder.adapter.listener) {
            holder.adapter.listener.notifyBeforeClick();
        }
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }
        holder.adapter.handleItemClick(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
