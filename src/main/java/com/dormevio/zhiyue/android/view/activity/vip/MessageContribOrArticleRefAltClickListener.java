/*
 * Clears the adapter's shared selection and opens the contribution or article behind a tapped
 * article-reference row. A contribution goes to openContrib with the account user's block-comment
 * value; an article is tracked as a MESSAGE_NOTICE read and then opened as a tabloid item or a
 * plain article. Nothing opens when the message has neither.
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
class MessageContribOrArticleRefAltClickListener implements View.OnClickListener {
    final MessageListAdapter.ArticleRefHolder holder;
    final Message message;

    MessageContribOrArticleRefAltClickListener(MessageListAdapter.ArticleRefHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The selection belongs to the adapter, so this clear affects every row; when it is null
        // there is no selection set and the step is skipped.
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }

        if (message.getContrib() != null) {
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication.getAccount().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            // Tracking comes before navigation and uses ReadSource.UNKNOW; the tabloid item id
            // then picks openTabloidItem, or openArticle with false and 1 when it is blank.
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,articleId, ArticleLinkFactory.ReadSource.UNKNOW));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else
                holder.adapter.articleOpener.openArticle(articleId, false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
