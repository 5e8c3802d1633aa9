/*
 * Handles a tap on an article-reference row of the message list by opening its contribution or
 * article. The adapter's shared selection is cleared first. A contribution goes to openContrib,
 * while an article is tracked as a MESSAGE_NOTICE read and then shown either as a tabloid item or
 * as a plain article. A message with neither opens nothing.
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
class MessageContribOrArticleRefClickListener implements View.OnClickListener {
    final MessageListAdapter.ArticleRefHolder holder;
    final Message message;

    MessageContribOrArticleRefClickListener(MessageListAdapter.ArticleRefHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Clearing before any navigation keeps an old multi-select from surviving the move away
        // from the list; the null check covers adapters without a selection set.
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }

        if (message.getContrib() != null) {
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication.getAccount().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,articleId, ArticleLinkFactory.ReadSource.UNKNOW));

            // A non-blank tabloid item id wins; otherwise openArticle gets the id with false and
            // 1.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else
                holder.adapter.articleOpener.openArticle(articleId, false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
