/*
 * Opens the screen listing who agreed with a comment when its control is tapped. The listener
 * keeps the row's holder only to reach the adapter's activity, which it uses as the launch
 * context.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;
    final ArticleComment comment;

    AgreeUsersClickListener(CommentHolder holder, ArticleComment comment) {
        this.commentHolder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The comment id selects whose agree list is shown; the final argument is passed as 0 for
        // every tap from this listener.
        ArticleAgreeUsersActivity.start(this.commentHolder.commentAdapter.activity, this.comment.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
