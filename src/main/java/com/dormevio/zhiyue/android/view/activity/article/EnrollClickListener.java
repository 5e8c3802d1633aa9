/*
 * Click handler that opens the article meta's enroll URL in the internal browser, using the web
 * context's article view as the launching context.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnrollClickListener implements View.OnClickListener {
    final ArticleActivityView.ArticleWebContext webContext;
    /**
     * Article meta captured at construction. Its enroll URL is read on each click, so the value
     * current at click time is used.
     */
    final ArticleMeta articleMeta;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        InternalBrowserLauncher.openUrl(webContext.articleView, articleMeta.getEnrollUrl(), "");
        NBSEventTraceEngine.onClickEventExit();
    }

    EnrollClickListener(ArticleActivityView.ArticleWebContext webholder, ArticleMeta articlemeta) {
        webContext = webholder;
        articleMeta = articlemeta;
    }
}
