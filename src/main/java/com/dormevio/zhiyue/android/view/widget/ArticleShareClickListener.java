/*
 * Opens the bound article on click. The listener keeps the item holder and the article it was
 * built for. Each click passes the article's id to a new ArticleOpener, between paired trace-enter
 * and trace-exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleShareClickListener implements View.OnClickListener {
    final ArticleItemHolder host;
    final ArticleBvo article;

    ArticleShareClickListener(ArticleItemHolder articleItemHolder, ArticleBvo articleBvo) {
        this.host = articleItemHolder;
        this.article = articleBvo;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The opener gets its context from the holder's owner, and the false, false and 1
        // arguments are passed as they stand.
        new ArticleOpener(this.host.owner.context, false).openArticle(this.article.getId(), false, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
