/*
 * Sends a like or unlike request when a comment's like button is tapped. The button stays disabled
 * until the adapter's LikeCallback answers, re-enables it and, on success, flips the liked state
 * and count.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final CommentViewHolder2 holder;
    final ArticleComment comment;

    LikeClickListener(TabloidCommentAdapter adapter, CommentViewHolder2 holder, ArticleComment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Turning off both enabled and clickable blocks repeat taps while a request is pending;
        // LikeCallback.onLikeResult turns them back on for success and failure alike.
        holder.likeButton.setEnabled(false);
        holder.likeButton.setClickable(false);
        OrderApi orderApi = new OrderApi(adapter.zhiyueModel);
        // The second argument is 1 when the comment is already liked and 0 otherwise, so it
        // carries the current state; the callback gets this holder's button so it can update that
        // exact view.
        orderApi.likeComment(comment.getId(), comment.getLiked() == 1 ? 1 : 0, adapter.new LikeCallback(comment, holder.likeButton));
        NBSEventTraceEngine.onClickEventExit();
    }
}
