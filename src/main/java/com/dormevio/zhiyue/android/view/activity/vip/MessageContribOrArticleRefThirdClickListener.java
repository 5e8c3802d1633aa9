/*
 * Handles taps on an article-reference row in the same way as the other reference listeners. It
 * clears the adapter's shared selection and opens a contribution through openContrib when the
 * message has one. Otherwise it tracks the article read and opens it as a tabloid item or plain
 * article. Messages with neither a contribution nor an article cause no navigation.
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
class MessageContribOrArticleRefThirdClickListener implements View.OnClickListener {
    final MessageListAdapter.ArticleRefHolder holder;
    final Message message;

    MessageContribOrArticleRefThirdClickListener(MessageListAdapter.ArticleRefHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (null != holder.adapter.selectedItems) {
            holder.adapter.selectedItems.clear();
        }

        // The contribution check comes first, so a message with both opens the contribution; the
        // account user's block-comment value goes with it to openContrib.
        if (message.getContrib() != null) {
            holder.adapter.openContrib(holder.adapter.activity, message.getContrib(), holder.adapter.zhiyueApplication.getAccount().getUser().getBlockComment());
        } else if (message.getArticle() != null) {
            String articleId = message.getArticle().getId();
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,articleId, ArticleLinkFactory.ReadSource.UNKNOW));
            // A blank tabloid item id leads to the plain openArticle path with false and 1.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), articleId);
            } else
                holder.adapter.articleOpener.openArticle(articleId, false,1);


        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
