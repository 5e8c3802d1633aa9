/*
 * Builds the action menu for one comment and shows it in a dialog when the comment's menu control
 * is tapped. Items are added in the order reply, copy, like, then report or delete, each carrying
 * an integer tag that CommentMenuItemListener switches on. That listener receives this object so
 * it can reach the same holder and comment.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.activity.presenter.ActionMenuDialog;
import com.dormevio.zhiyue.android.view.activity.presenter.ActionMenuItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class CommentMenuClickListener implements View.OnClickListener {
    final CommentHolder commentHolder;
    final ArticleComment comment;

    CommentMenuClickListener(CommentHolder holder, ArticleComment comment) {
        this.commentHolder = holder;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        List<ActionMenuItem> actions = new ArrayList<>();
        ActionMenuItem like = new ActionMenuItem("点赞", Integer.valueOf(2));
        // For an already liked comment only the label changes and the tag stays 2. The item
        // listener decides like versus unlike from the like view's selected state, not from
        // getLiked.
        if (this.comment.getLiked() != 0) {
            like.setName("取消点赞");
        }
        actions.add(new ActionMenuItem("回复", Integer.valueOf(0)));
        actions.add(new ActionMenuItem("复制", Integer.valueOf(1)));
        actions.add(like);
        // Report is the default last item; the check below may replace it, and the item keeps the
        // same position.
        ActionMenuItem inform = new ActionMenuItem("举报", Integer.valueOf(3));
        // Users with a role title or the comment's author get "delete" instead of "report"
        if (StringUtils.isNotBlank(this.commentHolder.commentAdapter.zhiyueModel.getUser().getRoleTitle()) || StringUtils.equals(this.commentHolder.commentAdapter.zhiyueModel.getUserId(), this.comment.getUser().getUserId())) {
            inform = new ActionMenuItem("删除", Integer.valueOf(4));
        }
        actions.add(inform);
        ActionMenuDialog.show(this.commentHolder.commentAdapter.activity, actions, new CommentMenuItemListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
