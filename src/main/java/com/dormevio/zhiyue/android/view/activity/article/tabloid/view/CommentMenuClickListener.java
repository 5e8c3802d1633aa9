/*
 * Opens an action menu for one comment when its view is clicked. The menu holds four entries whose
 * Integer tags, 0 to 4, are the contract with CommentMenuItemCallback, which switches on the
 * tapped view's tag. The adapter and comment stored here are read back by that callback, and by
 * MenuDeleteCommentCallback through the menuListener chain.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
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
    final CommentAdapter adapter;
    final ArticleComment comment;

    CommentMenuClickListener(CommentAdapter commentAdapter, ArticleComment articleComment) {
        this.adapter = commentAdapter;
        this.comment = articleComment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Any open input in the detail activity is hidden before the menu appears; other host
        // activities skip this step.
        if (this.adapter.activity instanceof TabloidArticleDetailActivity) {
            ((TabloidArticleDetailActivity) this.adapter.activity).getInputController().hideInput();
        }
        List<ActionMenuItem> arrayList = new ArrayList<>();
        ActionMenuItem actionMenuItem = new ActionMenuItem("查看对话", Integer.valueOf(0));
        // A blank parent id or "0" marks a top-level comment, which gets the "view replies" label
        // instead of "view conversation"; both keep tag 0, so both open the same talk screen.
        if (StringUtils.isBlank(this.comment.getParentCommentId()) || StringUtils.equals(this.comment.getParentCommentId(), "0")) {
            actionMenuItem = new ActionMenuItem("查看回复", Integer.valueOf(0));
        }
        ActionMenuItem actionMenuItem2 = new ActionMenuItem("回复", Integer.valueOf(1));
        ActionMenuItem actionMenuItem3 = new ActionMenuItem("复制", Integer.valueOf(2));
        ActionMenuItem actionMenuItem4 = new ActionMenuItem("举报", Integer.valueOf(3));
        // The fourth slot becomes delete (tag 4) instead of report (tag 3) when the current user
        // has a non-blank role title or wrote this comment.
        if (StringUtils.isNotBlank(this.adapter.zhiyueModel.getUser().getRoleTitle()) || StringUtils.equals(this.comment.getUser().getUserId(), this.adapter.zhiyueModel.getUserId())) {
            actionMenuItem4 = new ActionMenuItem("删除", Integer.valueOf(4));
        }
        arrayList.add(actionMenuItem);
        arrayList.add(actionMenuItem2);
        arrayList.add(actionMenuItem3);
        arrayList.add(actionMenuItem4);
        ActionMenuDialog.show(this.adapter.parentView.getContext(), arrayList, new CommentMenuItemCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
