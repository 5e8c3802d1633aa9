/*
 * Opens the comment action menu when the comment body part of a text comment is tapped; the
 * adapter attaches this span to the text that follows the "@name" prefix. It first hides the
 * detail screen's input, then offers reply, copy and delete or report, and hands the choice to
 * ActionMenuListener, which reads this span's adapter and comment.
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
class MenuClickSpan extends TabloidCommentAdapter.AccentClickSpan {
    /**
     * Read by ActionMenuListener and DeleteCallback for the activity, model, ids and data.
     */
    final TabloidCommentAdapter adapter;
    /**
     * The comment the menu acts on; its id, text, author and parent id are used by the actions.
     */
    final ArticleComment comment;

    MenuClickSpan(TabloidCommentAdapter adapter, ArticleComment comment) {
        // AccentClickSpan is an inner class of the adapter, so it needs this enclosing instance;
        // its colour lookup uses that adapter's activity.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only the article detail screen has its input hidden; other hosts skip this step.
        if (adapter.activity instanceof TabloidArticleDetailActivity) {
            ((TabloidArticleDetailActivity) adapter.activity).getInputController().hideInput();
        }

        List<ActionMenuItem> items = new ArrayList<>();
        ActionMenuItem reply = new ActionMenuItem("回复", 1);
        ActionMenuItem copy = new ActionMenuItem("复制", 2);
        ActionMenuItem report = new ActionMenuItem("举报", 3);

        ActionMenuItem deleteOrReport = report;
        // Same rule as the row menu: delete replaces report for a signed-in user with a role title
        // or for the comment's author.
        if (StringUtils.isNotBlank(adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(comment.getUser().getUserId(), adapter.zhiyueModel.getUserId())) {
            ActionMenuItem delete = new ActionMenuItem("删除", 4);
            deleteOrReport = delete;
        }
        items.add(reply);
        items.add(copy);
        items.add(deleteOrReport);
        // Items are shown in the order added; their ids 1 to 4 are the tags ActionMenuListener
        // switches on.
        ActionMenuDialog.show(adapter.hq.getContext(), items, new ActionMenuListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }


}
