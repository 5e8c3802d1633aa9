/*
 * Opens the item behind a stats row of the message list and treats a contribution as an article.
 * Both branches track a read link and then open through the adapter's article opener, never
 * through openContrib. Unlike the other row listeners, it leaves the adapter's selection
 * untouched.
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
class MessageContribOrArticleStatClickListener implements View.OnClickListener {
    final MessageListAdapter.StatHolder holder;
    final Message message;

    MessageContribOrArticleStatClickListener(MessageListAdapter.StatHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // With a contribution present, its id is tracked as ReadSource.NORMAL and used as the
        // article id; the tabloid item id still decides between the tabloid and plain views.
        if (message.getContrib() != null) {
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,message.getContrib().getId(),ArticleLinkFactory.ReadSource.NORMAL));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), message.getContrib().getId());
            } else
                holder.adapter.articleOpener.openArticle(message.getContrib().getId(), false,1);
        } else {
            // The else branch reads getArticle() without a check, so any message reaching it is
            // expected to carry an article; its read is tracked as ReadSource.UNKNOW.
            TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,message.getArticle().getId(),ArticleLinkFactory.ReadSource.UNKNOW));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.articleOpener.openTabloidItem(message.getTabloidItemId(), message.getArticle().getId());
            } else
                holder.adapter.articleOpener.openArticle(message.getArticle().getId(), false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
