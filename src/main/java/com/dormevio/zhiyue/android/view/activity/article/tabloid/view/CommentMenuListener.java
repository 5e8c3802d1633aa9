/*
 * Opens the comment action menu when a whole comment row is tapped, offering reply, copy and a
 * third entry that is delete for a signed-in user with a role title or for the comment's own
 * author, and report for everyone else. It builds the same items and ids as MenuClickSpan but
 * passes the choice to CommentMenuActionListener rather than ActionMenuListener.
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
class CommentMenuListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final ArticleComment comment;

    CommentMenuListener(TabloidCommentAdapter adapter, ArticleComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the whole handler; the method has no early
        // return, so the exit call is reached on every path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        List<ActionMenuItem> items = new ArrayList<>();
        ActionMenuItem reply = new ActionMenuItem("回复", 1);
        ActionMenuItem copy = new ActionMenuItem("复制", 2);
        ActionMenuItem report = new ActionMenuItem("举报", 3);

        ActionMenuItem deleteOrReport = report;
        // Either test swaps report for delete. For example, a user with a blank role title opening
        // someone else's comment gets reply, copy, report; the same user on their own comment gets
        // reply, copy, delete.
        if (StringUtils.isNotBlank(adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(comment.getUser().getUserId(), adapter.zhiyueModel.getUserId())) {
            ActionMenuItem delete = new ActionMenuItem("删除", 4);
            deleteOrReport = delete;
        }
        // Adding order sets the menu order; the ids 1 to 4 match the cases handled by the action
        // listener.
        items.add(reply);
        items.add(copy);
        items.add(deleteOrReport);
        ActionMenuDialog.show(adapter.hq.getContext(), items, new CommentMenuActionListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
