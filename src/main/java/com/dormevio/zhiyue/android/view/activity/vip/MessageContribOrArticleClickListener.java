/*
 * Sends a tap on a contribution-or-article row of the message list to the matching detail screen.
 * It first clears the adapter's shared selection, then opens the contribution if the message has
 * one. Failing that, for an article, it records a read-tracking link and picks the tabloid or
 * plain article view. A message carrying neither gives the tap no navigation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageContribOrArticleClickListener implements View.OnClickListener {
    final MessageListAdapter.ContribOrArticleHolder holder;
    final Message message;

    MessageContribOrArticleClickListener(MessageListAdapter.ContribOrArticleHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The selection lives on the adapter, not the row, so clearing it here drops multi-select
        // state for every row before leaving the list; the field may be null.
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }

        if (message.getContrib() != null) {
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication.getAccount().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,articleId, ArticleLinkFactory.ReadSource.UNKNOW));
            // A non-blank tabloid item id opens that item with the article id alongside it;
            // otherwise openArticle gets the id, false and 1.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else
                holder.adapter.articleOpener.openArticle(articleId, false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
