/*
 * Opens the article posts list when a friend-article-update message is tapped. The user id comes
 * from the signed-in account, not from the message, and the activity is the one handed to the
 * constructor rather than the adapter's.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageFriendArticleUpdateClickListener implements View.OnClickListener {
    final MessageListAdapter.FriendUpdateHolder holder;
    final Message message;
    final Activity activity;

    MessageFriendArticleUpdateClickListener(MessageListAdapter.FriendUpdateHolder holder,Message message,Activity activity) {
        this.holder=holder;
        this.message=message;
        this.activity=activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        String userId = ZhiyueApplication.getInstance().getAccount().getUserId();
        // The update date string, not an article id, goes in as the second argument to
        // ArticlePostsListActivity.launch, followed by the fixed string "10000".
        String id = message.getFriendArticleUpdate().getUpdateDate();
        ArticlePostsListActivity.launch(activity, userId, id, "10000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
