/*
 * Sends a like or unlike request for a comment when its like control is tapped. The choice comes
 * from the like view's selected state: a selected view sends isCancel 1, an unlike, and otherwise
 * 0, a like. The view is disabled and made unclickable before the request. It is then handed, with
 * the count and icon views and isCancel, to the adapter's LikeCallback, the same path the menu's
 * like item takes.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;
    final ArticleComment comment;

    LikeClickListener(CommentHolder holder, ArticleComment comment) {
        this.commentHolder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        int isCancel = 0;
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        this.commentHolder.likeView.setEnabled(false);
        this.commentHolder.likeView.setClickable(false);
        if (this.commentHolder.likeView.isSelected()) {
            isCancel = 1;
        }
        new OrderApi(ZhiyueApplication.getInstance().getZhiyueModel()).likeComment(this.comment.getId(), isCancel, this.commentHolder.commentAdapter.new LikeCallback(this.comment, this.commentHolder.likeView, this.commentHolder.likeCountView, this.commentHolder.likeIconView, isCancel));
        NBSEventTraceEngine.onClickEventExit();
    }
}
