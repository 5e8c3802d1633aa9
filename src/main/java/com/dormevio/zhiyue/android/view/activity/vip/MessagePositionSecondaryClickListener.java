/*
 * Gives a second view on a user-profile row the same tap handling as the primary position
 * listener. It notifies the adapter's listener if one is set, clears the shared selection if
 * present, then hands the message and stored position to handleItemClick.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessagePositionSecondaryClickListener implements View.OnClickListener {
    final MessageListAdapter.UserProfileHolder holder;
    final Message message;
    /**
     * Row index captured at construction and passed on unchanged.
     */
    final int position;

    MessagePositionSecondaryClickListener(MessageListAdapter.UserProfileHolder holder,Message message, int position) {
        this.holder=holder;
        this.message=message;
        this.position=position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (null != holder.adapter.listener) {
            holder.adapter.listener.notifyBeforeClick();
        }
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }
        // The notification and the clearing both come before handleItemClick, so that handler runs
        // after the shared selection has been emptied.
        holder.adapter.handleItemClick(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
