/*
 * Opens the profile of a message's sender when the user area of an article-reference row is
 * tapped, unless that sender is marked anonymous. The holder is only the route to the adapter's
 * activity, and the NBSEventTraceEngine enter and exit calls bracket the whole handler.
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
class MessageAnonymousUserClickListener implements View.OnClickListener {
    final MessageListAdapter.ArticleRefHolder holder;
    final Message message;

    MessageAnonymousUserClickListener(MessageListAdapter.ArticleRefHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only the exact value 1 stops navigation; any other anonymous value, 0 included, opens
        // the profile.
        if (message.getUser().getAnonymous() == 1) {
            // 匿名用户
        } else {
            UserProfileLauncher.launch(holder.adapter.activity,
                    message.getUser().getUserId(), false);

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
