/*
 * Handles clicks on the preview header's more button by showing the menu that
 * ArticleDetailLoadTask stored on the activity. The call is bracketed by the NBS trace enter and
 * exit calls, with a VdsAgent click report.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleMoreClickListener implements View.OnClickListener {
    ArticleMoreClickListener(ArticleDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // showArticle sets moreMenu before it attaches this listener.
        owner.activity.moreMenu.show();
        NBSEventTraceEngine.onClickEventExit();
    }

    final ArticleDetailLoadTask owner;
}
