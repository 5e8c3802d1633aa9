/*
 * Opens the quoted user's profile when the "@name" prefix of a text comment is tapped; the adapter
 * sets it only over that prefix. Its look comes from HighlightClickSpan.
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
class ProfileClickSpan extends TabloidCommentAdapter.HighlightClickSpan {
    final TabloidCommentAdapter adapter;
    final ArticleComment comment;

    ProfileClickSpan(TabloidCommentAdapter adapter, ArticleComment comment) {
        // The inner base class needs the adapter as enclosing instance for its colour lookup.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The profile opened is the quoted user's, not the commenter's; the adapter adds this span
        // only when a quote with a name exists.
        UserProfileLauncher.openProfile(adapter.activity, comment.getQuote().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
