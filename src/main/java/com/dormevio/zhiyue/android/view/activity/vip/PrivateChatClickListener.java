/*
 * Opens a private chat from a message item: on click it loads the user who sent the hot
 * recommendation, and PrivateChatUserHandler starts the chat once that load completes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {
    final MessageListAdapter.MessageViewHolder holder;
    final Message message;
    /**
     * The callback reaches activity and message through this listener, so both must stay set for
     * the load's lifetime.
     */
    final Activity activity;

    PrivateChatClickListener(MessageListAdapter.MessageViewHolder holder,
                             Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        /**
         * 拉取私聊信息发起者用户姓名
         */
        if (message.getUser() != null && message.getHotRecommend() != null) {
            // Runs only when both the message user and its hot recommendation are non-null,
            // otherwise the click does nothing beyond tracking; the load is a task with a
            // callback, so the chat opens after onClick has returned.
            new UserLoadTask(
                    ZhiyueApplication.getInstance()
                            .getZhiyueModel(),
                    message.getHotRecommend().getSendUserId())
                    .setCallback(new PrivateChatUserHandler(this))
                    .execute();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
