/*
 * Handles a share click on the preview screen by forwarding the request to the activity. The
 * article is fixed when the listener is created, so a later change to activity.article does not
 * change which article gets shared.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoPreviewShareClickListener implements View.OnClickListener {
    TougaoPreviewShareClickListener(TougaoPreviewActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The captured article is passed as it is, and onShareClick decides what sharing does with
        // it.
        activity.onShareClick(article);
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoPreviewActivity activity;
    final Article article;
}
