/*
 * Opens the profile of the user quoted by this comment when the view is clicked; the comment must
 * have a non-null quote.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuoteUserClickListener extends CommentAdapter.CommentClickAction {
    final CommentAdapter adapter;
    final ArticleComment comment;

    QuoteUserClickListener(CommentAdapter commentAdapter, ArticleComment articleComment) {
        // CommentClickAction is an inner class of CommentAdapter, so its constructor needs the
        // enclosing adapter instance bound this way before the fields are set.
        commentAdapter.super();
        this.adapter = commentAdapter;
        this.comment = articleComment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        UserProfileLauncher.start(this.adapter.activity, this.comment.getQuote().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
