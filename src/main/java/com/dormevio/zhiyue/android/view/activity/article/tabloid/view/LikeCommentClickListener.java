/*
 * Sends a like request for one comment when its like button is clicked. The result goes to the
 * adapter's LikeResultCallback, together with the comment and the button.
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
class LikeCommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ArticleComment comment;
    final CommentViewHolder viewHolder;

    LikeCommentClickListener(CommentAdapter commentAdapter, CommentViewHolder commentViewHolder, ArticleComment articleComment) {
        this.adapter = commentAdapter;
        this.viewHolder = commentViewHolder;
        this.comment = articleComment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The button is disabled and made unclickable before the request is sent, and it stays
        // that way when this method returns; it is then passed to LikeResultCallback with the
        // comment.
        this.viewHolder.likeButton.setEnabled(false);
        this.viewHolder.likeButton.setClickable(false);
        // The flag sent is 1 when the comment's liked value is exactly 1, and 0 for any other
        // value.
        new OrderApi(this.adapter.zhiyueModel).likeComment(this.comment.getId(), this.comment.getLiked() != 1 ? 0 : 1, this.adapter.new LikeResultCallback(this.comment, this.viewHolder.likeButton));
        NBSEventTraceEngine.onClickEventExit();
    }
}
