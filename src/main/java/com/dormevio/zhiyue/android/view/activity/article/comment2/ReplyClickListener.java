/*
 * Asks the adapter's reply listener to start a reply to a comment, passing its id and author name.
 * When no reply listener is set, the tap only records the click trace. The reply item in
 * CommentMenuItemListener makes the same call.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;
    final ArticleComment comment;

    ReplyClickListener(CommentHolder holder, ArticleComment comment) {
        this.commentHolder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (this.commentHolder.commentAdapter.replyListener != null) {
            this.commentHolder.commentAdapter.replyListener.onReply(this.comment.getId(), this.comment.getUserName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
