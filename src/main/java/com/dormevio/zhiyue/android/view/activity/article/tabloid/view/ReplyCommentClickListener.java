/*
 * Opens the reply input aimed at one comment when clicked. This is the same action as the reply
 * item handled in CommentMenuItemCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyCommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ArticleComment comment;

    ReplyCommentClickListener(CommentAdapter commentAdapter, ArticleComment articleComment) {
        this.adapter = commentAdapter;
        this.comment = articleComment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Only TabloidArticleDetailActivity supplies the input controller used here; in any other
        // host the click does nothing. The reply target starts with "@" plus the author's name and
        // carries the article and item ids, with the comment id as the comment being answered.
        if (this.adapter.activity instanceof TabloidArticleDetailActivity) {
            ((TabloidArticleDetailActivity) this.adapter.activity).getInputController().startReply(CuttInputController.ReplyTarget.create("@" + this.comment.getUserName(), this.adapter.articleId, this.adapter.articleItemId, this.comment.getId()));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
