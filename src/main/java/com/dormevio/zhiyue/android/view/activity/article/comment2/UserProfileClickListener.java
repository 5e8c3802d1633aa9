/*
 * Opens the profile of the user who wrote a comment when tapped. It passes the creator, the
 * author's image id and the user name from the comment, with false as the last option. The holder
 * is used only to reach the adapter's activity as the launch context.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;
    final ArticleComment comment;

    UserProfileClickListener(CommentHolder holder, ArticleComment comment) {
        this.commentHolder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        UserProfileLauncher.open(this.commentHolder.commentAdapter.activity, this.comment.getCreater(), this.comment.getUserImageId(), this.comment.getUserName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
